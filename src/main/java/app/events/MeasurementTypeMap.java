/*
 * Maps each Measurement.Type ordinal to a switch index, IOMB to 1 and IOMB_AT to 2; every other
 * type stays 0.
 */
package app.events;

import de.daltalix.lib.iomb.measurements.Measurement;

// Switch indices for measurement types.
public abstract class MeasurementTypeMap {
    public static final int[] $SwitchMap$de$daltalix$lib$iomb$measurements$Measurement$Type;

    static {
        int[] indices = new int[Measurement.Type.values().length];
        // Each assignment has its own try block, so a constant absent at runtime leaves only its
        // slot at 0.
        try {
            indices[Measurement.Type.IOMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Measurement.Type.IOMB_AT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$daltalix$lib$iomb$measurements$Measurement$Type = indices;
    }
}
