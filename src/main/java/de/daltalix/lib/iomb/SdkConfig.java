package de.daltalix.lib.iomb;

/** The mode the IOMB library runs in (release by default). */
public final class SdkConfig {

    public static String mode = "release";

    private SdkConfig() {
    }

    public static String getMode() {
        return mode;
    }
}
