/*
 * Carries the client and device details of the identifier as final public fields. The constructor
 * sets them once, and the display values are grouped in a nested Screen object. No method reads or
 * changes them after construction.
 */
package de.daltalix.lib.iomb.measurements.common;

/**
 * The client part of the IOMB multi-identifier, in the legacy layout it is serialised in (Moshi, by field).
 */
public final class ClientInfoLegacyMapping {

    /** The screen: resolution, density and size class. */
    public static final class Screen {
        public final String resolution;
        public final int dpi;
        public final int size;

        public Screen(String resolution, int dpi, int size) {
            this.resolution = resolution;
            this.dpi = dpi;
            this.size = size;
        }
    }

    public final Object first;
    public final Screen screen;
    public final String language;
    public final String country;
    public final String carrier;
    /**
     * This field is a boxed Integer, so it may be null, while dpi and size in Screen are primitive
     * ints that always hold a number.
     */
    public final Integer mobileConnectionType;
    public final String operatingSystem;
    public final String osVersion;
    public final String id;
    public final String product;

    /**
     * Each argument is stored as given, without checks, so null may reach any reference field.
     */
    public ClientInfoLegacyMapping(Object first, Screen screen, String language, String country, String carrier,
                                   Integer mobileConnectionType, String operatingSystem, String osVersion, String id,
                                   String product) {
        this.first = first;
        this.screen = screen;
        this.language = language;
        this.country = country;
        this.carrier = carrier;
        this.mobileConnectionType = mobileConnectionType;
        this.operatingSystem = operatingSystem;
        this.osVersion = osVersion;
        this.id = id;
        this.product = product;
    }
}
