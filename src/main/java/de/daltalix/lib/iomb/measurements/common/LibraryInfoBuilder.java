package de.daltalix.lib.iomb.measurements.common;

/** Builds the library part of the IOMB multi-identifier. */
public final class LibraryInfoBuilder {

    /** The library part of the multi-identifier; no file reads or sets a member of it. */
    public static final class Info {
    }
}
