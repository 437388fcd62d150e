package iomb.env;

/** Where an IOMB processor's event configuration comes from. */
public interface ConfigSource {
}
