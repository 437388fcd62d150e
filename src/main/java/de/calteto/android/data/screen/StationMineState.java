/*
 * Builds a fixed, ordered list of five trackable modules in the constructor and exposes it through
 * getModules. The equals, hashCode and toString methods depend only on that list, so any two
 * freshly built instances are equal.
 */
package de.calteto.android.data.screen;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import screens.ScreenModel;


import app.tracking2.TrackableModule;

/**
 * Station user state, listing the modules of the stations mine screen.
 */
public final class StationMineState implements ScreenModel {

    private final List<TrackableModule> mModules = new ArrayList<>();

    /**
     * Line order here fixes each module's position in the list callers get back, so reordering
     * these calls changes that list.
     */
    public StationMineState() {
        mModules.add(Module.STATIONS_MY_RECENTS);
        mModules.add(Module.STATIONS_MY_FAVORITES);
        mModules.add(Module.ACTION_MODULE);
        mModules.add(Module.AD_DISPLAY);
        mModules.add(Module.PODCASTS_OF_FAVORITE_STATIONS);
    }

    public static final int DESIRED_AD_INDEX = 2;

    @Override
    public List<TrackableModule> getModules() {
        // The internal list is returned directly, so a caller's edits alter this object's equality
        // and hash code.
        return mModules;
    }

    @Override
    public String toString() {
        return new StringBuilder("StationMineState{" +
                "mModules=").append(mModules).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StationMineState that = (StationMineState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }
}
