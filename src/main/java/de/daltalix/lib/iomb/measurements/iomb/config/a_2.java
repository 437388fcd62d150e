package de.daltalix.lib.iomb.measurements.iomb.config;

import measure.config.ConfigData;

/** The config data of the IOMB config repository (b_2.b()); the same thing as measure.config.ConfigData. */
public final class a_2 extends ConfigData {
    public a_2(boolean isIombAt) {
        super(isIombAt);
    }
}
