/*
 * Maps Module ordinals to case numbers 1 through 17 for a switch over banner, carousel, station
 * list, ad and tag modules. The array has one slot per Module constant, so any ordinal indexes in
 * range, and constants not listed keep the default 0, which matches no numbered case. Each
 * assignment sits in its own try, so a NoSuchFieldError for one constant absent at run time leaves
 * only that slot 0 and the static initializer still completes.
 */
package app.ui.fragments;

import de.calteto.android.data.screen.Module;

// Enum ordinal lookup table for switch statements
public abstract class ModuleOrdinals {
    /**
     * Filled once when the class initializes; callers read it with Module.ordinal().
     */
    public static final int[] $SwitchMap$de$radio$android$data$screen$Module = new int[Module.values().length];

    static {
        try {
            // Case numbers follow the order of the assignments: BANNER_SPONSORED reads as 1 and
            // TAGS_STATION_LANGUAGES as 17.
            $SwitchMap$de$radio$android$data$screen$Module[Module.BANNER_SPONSORED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.BANNER_PRIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TEASER_CAROUSEL_PODCASTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TEASER_CAROUSEL_AD_FREE_STATIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_MY_RECENTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_LOCAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_RECOMMENDATIONS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_SELECTION_ONBOARDING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.FIREBASE_HIGHLIGHTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.STATIONS_TOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.AD_DISPLAY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.AD_DISPLAY_BTF.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TAGS_STATION_TOPICS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TAGS_STATION_GENRES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TAGS_STATION_CITIES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TAGS_STATION_COUNTRIES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$data$screen$Module[Module.TAGS_STATION_LANGUAGES.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
