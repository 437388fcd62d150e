package iol.session;

/** The config codes the measurement server sends back in a response status. */
public enum ConfigUpdateReason {
    C1("C1", "Config update requested"),
    C2("C2", "Config reset to default requested"),
    C3("C3", "Config reload requested");

    public final String key;
    public final String description;

    ConfigUpdateReason(String key, String description) {
        this.key = key;
        this.description = description;
    }
}
