/*
 * Builds a fixed, ordered list of six trackable modules in the constructor and exposes it through
 * getModules. The equals, hashCode and toString methods depend only on that list, so every freshly
 * built instance equals every other.
 */
package de.calteto.android.data.screen;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import screens.ScreenModel;


import app.tracking2.TrackableModule;

/**
 * Podcast user state, listing the modules of the podcasts mine screen.
 */
public final class PodcastMineState implements ScreenModel {

    private final List<TrackableModule> mModules = new ArrayList<>();

    /**
     * The order of these calls is the order getModules returns, so reordering them changes what
     * callers see.
     */
    public PodcastMineState() {
        mModules.add(Module.PODCAST_BUTTONS);
        mModules.add(Module.CONTINUE_EPISODE);
        mModules.add(Module.PODCASTS_FAVORITES);
        mModules.add(Module.ACTION_MODULE);
        mModules.add(Module.PODCASTS_EPISODES_OF_FAVORITES);
        mModules.add(Module.PODCAST_RECENTS);
    }

    @Override
    public List<TrackableModule> getModules() {
        // Hands out the internal list rather than a copy, so any change a caller makes alters this
        // object's equality and hash.
        return mModules;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastMineState that = (PodcastMineState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }

    @Override
    public String toString() {
        return new StringBuilder("PodcastMineState{" +
                "mModules=").append(mModules).append('}').toString();
    }
}
