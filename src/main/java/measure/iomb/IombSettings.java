/*
 * Contract for IOMB measurement settings: keys, server URL, identifiers, customer data,
 * Measurement.Type and a data directory per Context. DEFAULT_CONFIG refers to the shared
 * IombConfig instance.
 */
package measure.iomb;

import android.content.Context;

import de.daltalix.lib.iomb.measurements.Measurement;

import java.io.File;

public interface IombSettings {

    String logTag(String string);

    IombConfig DEFAULT_CONFIG = IombConfig.INSTANCE;

    String getMeasurementKey();

    String getEventServerUrl();

    String getOfferIdentifier();

    String getHybridIdentifier();

    String getCustomerData();

    Measurement.Type getType();

    String getIdentifier();

    File getDataDir(Context context);
}
