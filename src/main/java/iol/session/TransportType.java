/*
 * Three transport kinds, each carrying a lowercase string value.
 */
package iol.session;

public enum TransportType {
    ACK("ack"),
    LIN("lin"),
    PIO("pio");

    public final String value;

    private TransportType(String v) {
        this.value = v;
    }
}
