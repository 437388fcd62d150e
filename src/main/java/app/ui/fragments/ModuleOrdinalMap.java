/*
 * Maps each Module enum ordinal to a small case number, 1 through 5, for switch statements.
 * Entries not set here stay 0.
 */
package app.ui.fragments;

import de.calteto.android.data.screen.Module;

// maps module ordinals to switch indices
public abstract class ModuleOrdinalMap {
    /**
     * Sized from the current enum, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$de$radio$android$data$screen$Module = new int[Module.values().length];

    static {
        // Each entry is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_MY_RECENTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.AD_DISPLAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_MY_FAVORITES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.ACTION_MODULE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.PODCASTS_OF_FAVORITE_STATIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
