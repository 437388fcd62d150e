/*
 * Describes the station discover screen as a fixed, ordered list of fifteen trackable modules,
 * filled once in the constructor and returned by getModules. The equals, hashCode and toString
 * methods all derive from that list alone. Because every instance builds the same list, two fresh
 * instances are equal until one list is changed through getModules.
 */
package de.calteto.android.data.screen;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import screens.ScreenModel;


import app.tracking2.TrackableModule;

public final class StationDiscoverState implements ScreenModel {

    private final List<TrackableModule> mModules = new ArrayList<>();

    /**
     * Each call appends at the end, so a module's position in getModules equals its line order
     * here; the five tag modules come last.
     */
    public StationDiscoverState() {
        mModules.add(Module.BANNER_SPONSORED);
        mModules.add(Module.STATIONS_MY_RECENTS);
        mModules.add(Module.STATIONS_LOCAL);
        mModules.add(Module.TEASER_CAROUSEL_AD_FREE_STATIONS);
        mModules.add(Module.AD_DISPLAY);
        mModules.add(Module.BANNER_PRIME);
        mModules.add(Module.STATIONS_SELECTION_ONBOARDING);
        mModules.add(Module.STATIONS_TOP);
        mModules.add(Module.FIREBASE_HIGHLIGHTS);
        mModules.add(Module.AD_DISPLAY_BTF);
        mModules.add(Module.TAGS_STATION_TOPICS);
        mModules.add(Module.TAGS_STATION_GENRES);
        mModules.add(Module.TAGS_STATION_CITIES);
        mModules.add(Module.TAGS_STATION_COUNTRIES);
        mModules.add(Module.TAGS_STATION_LANGUAGES);
    }

    public static final int DESIRED_AD_INDEX = 1;

    @Override
    public List<TrackableModule> getModules() {
        // Returns the live internal list, so edits by a caller change this object's equality and
        // hash.
        return mModules;
    }

    @Override
    public String toString() {
        return new StringBuilder("StationDiscoverState{" +
                "mModules=").append(mModules).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means another ScreenModel type with an identical
        // module list is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        StationDiscoverState that = (StationDiscoverState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }
}
