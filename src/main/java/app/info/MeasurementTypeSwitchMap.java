/*
 * Maps each Measurement.Type constant's ordinal to a fixed case number once, when the class loads,
 * so switches over the type can branch on an int.
 */
package app.info;

import de.daltalix.lib.iomb.measurements.Measurement;

// Ordinal lookup table used by switch statements over Measurement.Type
public abstract class MeasurementTypeSwitchMap {
    public static final int[] $SwitchMap$de$daltalix$lib$iomb$measurements$Measurement$Type;

    static {
        // The array is sized from the runtime enum, so any constant not listed keeps 0, which no
        // case number uses. Each assignment is caught separately: if ACSAM, IOMB or IOMB_AT is
        // absent, only that entry stays 0.
        int[] is = new int[Measurement.Type.values().length];
        try {
            is[Measurement.Type.ACSAM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Measurement.Type.IOMB.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            is[Measurement.Type.IOMB_AT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$de$daltalix$lib$iomb$measurements$Measurement$Type = is;
    }
}
