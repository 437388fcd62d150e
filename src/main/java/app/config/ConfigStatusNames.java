package app.config;

/**
 * The names of the config status codes of a measurement config response (1-based codes of an
 * enum; 1 is the only status the code makes: the config was accepted).
 */
public final class ConfigStatusNames {

    private ConfigStatusNames() {
    }

    /** The name of a status code; "null" for a code that names none. */
    public static String describe(int code) {
        return code == 1 ? "OK" : "null";
    }
}
