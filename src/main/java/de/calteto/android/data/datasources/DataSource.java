/*
 * Base class for data sources that round coordinates, taking the number of decimal places from the
 * shared rules state on every call.
 */
package de.calteto.android.data.datasources;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.state.StateHolder;

public abstract class DataSource {

    private static final String TAG = "DataSource";

    /**
     * The rules, among them the precision to which locations are rounded
     */
    private final StateHolder mObjectRules;

    public DataSource( StateHolder mObjectRules ) {
        this.mObjectRules = mObjectRules;
    }

    public double getBlurredLocation( double coord ) {
        int precision = mObjectRules.state.getLocationPrecision();
        // A precision of zero or below is raised to 1, so at least one decimal place is kept.
        int p = precision < 1 ? 1 : precision;
        BigDecimal location = BigDecimal.valueOf( coord );
        // With precision 2, 52.51749 becomes 52.52, and 0.125 becomes 0.13 because HALF_UP rounds
        // the tie upward.
        return location.setScale( p , RoundingMode.HALF_UP ).doubleValue();
    }
}
