/*
 * Builds the adapter factory once, at class load. The factory registers IOMBSetup as an
 * IombSettings subtype under the IOMB label, keyed by the "type" property. withLabel is then
 * applied with the IOMB_AT label, and the result is rebuilt with its final flag set to true.
 */
package measure.iomb;

import adapters.PolymorphicAdapterFactory;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IombConfig {

    public static final IombConfig INSTANCE = new IombConfig();

    // Resolves IombSettings subtypes by their "type" label
    public static final PolymorphicAdapterFactory CONFIG;

    static {
        // The labels and subtypes are built as parallel lists from the same empty start. That way
        // the IOMB label and IOMBSetup.class both sit at index 0.
        List labels = Collections.EMPTY_LIST;
        String label = Measurement.Type.IOMB.getValue();
        if (label == null) {
            throw new NullPointerException("label == null");
        }
        if (labels.contains(label)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList newLabels = new ArrayList<>(labels);
        newLabels.add(label);
        ArrayList subtypes = new ArrayList<>(labels);
        subtypes.add(IOMBSetup.class);
        PolymorphicAdapterFactory factory = new PolymorphicAdapterFactory(
                IombSettings.class,
                "type",
                newLabels,
                subtypes,
                null,
                false
        )
                .withLabel(Measurement.Type.IOMB_AT.getValue());
        // Copies every field of the withLabel result and changes only the last constructor
        // argument, to true.
        CONFIG = new PolymorphicAdapterFactory(factory.baseType, factory.labelKey, factory.labels, factory.subtypes,
                factory.defaultValue, factory.defaultValueSet, true);
    }
}
