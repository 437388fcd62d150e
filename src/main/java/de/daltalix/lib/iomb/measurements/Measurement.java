package de.daltalix.lib.iomb.measurements;

/** A measurement of the IOMB library; its type names the measurement system it reports to. */
public interface Measurement {

    enum Type {
        ACSAM("acsam"),
        IOMB("iomb"),
        IOMB_AT("iombat");

        /** The identifier a setup of this type uses unless it names one. */
        public final String defaultIdentifier;

        Type(String defaultIdentifier) {
            this.defaultIdentifier = defaultIdentifier;
        }

        public String getDefaultIdentifier() {
            return defaultIdentifier;
        }

        /** The label of this type in a setup's JSON ("type"). */
        public String getValue() {
            return defaultIdentifier;
        }
    }
}
