/*
 * Builds a lookup table from a Module ordinal to a small case number, filled once when the class
 * initializes. Seven constants map to 1 through 7 in the order listed, and every other ordinal
 * stays 0. Each entry has its own try block, so a constant that is missing at run time raises
 * NoSuchFieldError and skips only that entry.
 */
package app.ui.fragments;

import de.calteto.android.data.screen.Module;

public abstract class ModuleSwitchMap4 {
    public static final int[] $SwitchMap$de$radio$android$data$screen$Module = new int[Module.values().length];

    static {
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.AD_DISPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_SIMILAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.PODCASTS_OF_STATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.AD_LB_BTF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_OF_FAMILY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.SONGS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.BANNER_PROMO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
