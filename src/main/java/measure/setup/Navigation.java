package measure.setup;

import measure.iomb.IombSettings;

/** Names derived from a measurement setup: its key (also its data directory) and its log tags. */
public abstract class Navigation {

    /** The key of a measurement: its identifier and its offer, e.g. "iomb_myoffer". */
    public static String measurementKey(IombSettings settings) {
        return settings.getIdentifier() + "_" + settings.getOfferIdentifier();
    }

    /** The log tag of caller within the measurement, e.g. "iomb.EventDispatcher". */
    public static String logTag(IombSettings settings, String caller) {
        return settings.getIdentifier() + "." + caller;
    }
}
