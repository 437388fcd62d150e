/*
 * The two session kinds; value is the plain name used in session log messages.
 */
package iol.session;

import text.StringFormatter;

public enum SessionType {
    SZM("SZM"),
    OEWA("OEWA");

    public final String value;

    SessionType(String v) {
        this.value = v;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("IOLSessionType{state='"), value, "'}");
    }
}
