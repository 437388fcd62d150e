package defaults;

/** The default setting a factory variant of StateHolder starts with. */
public enum Defaults {
    DEFAULT
}
