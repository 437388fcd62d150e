package billing;

import androidx.annotation.Nullable;

import de.calteto.getpodcast.R;

/**
 * The unit of a billing period (ISO 8601 designator D, W, M or Y) with the texts that name it: the
 * price suffix ("/ month"), the plurals for a first and a later phase, and the unit's name.
 */
public enum PlayerHolder {
    DAY('D', R.string.iap_price_suffix_day, R.plurals.iap_period_days, R.plurals.iap_period_then_days, R.string.iap_period_name_day),
    WEEK('W', R.string.iap_price_suffix_week, R.plurals.iap_period_weeks, R.plurals.iap_period_then_weeks, R.string.iap_period_name_week),
    MONTH('M', R.string.iap_price_suffix_month, R.plurals.iap_period_months, R.plurals.iap_period_then_months, R.string.iap_period_name_month),
    YEAR('Y', R.string.iap_price_suffix_year, R.plurals.iap_period_years, R.plurals.iap_period_then_years, R.string.iap_period_name_year);

    public final char designator;
    public final int priceSuffixRes;
    public final int pluralsRes;
    public final int thenPluralsRes;
    public final int nameRes;

    PlayerHolder(char designator, int priceSuffixRes, int pluralsRes, int thenPluralsRes, int nameRes) {
        this.designator = designator;
        this.priceSuffixRes = priceSuffixRes;
        this.pluralsRes = pluralsRes;
        this.thenPluralsRes = thenPluralsRes;
        this.nameRes = nameRes;
    }

    /**
     * Reads an ISO 8601 period of one unit, such as "P1M" or "P3D"; null when it has another form.
     */
    @Nullable
    public static BillingPeriod parsePeriod(@Nullable String period) {
        if (period == null || period.length() < 3 || period.charAt(0) != 'P') {
            return null;
        }
        char unit = period.charAt(period.length() - 1);
        int count;
        try {
            count = Integer.parseInt(period.substring(1, period.length() - 1));
        } catch (NumberFormatException e) {
            return null;
        }
        for (PlayerHolder type : values()) {
            if (type.designator == unit) {
                return new BillingPeriod(count, type);
            }
        }
        return null;
    }
}
