/*
 * Describes the podcast discover screen as a fixed, ordered list of eight trackable modules that
 * the constructor fills and getModules hands out. Equality, hashing and the string form are all
 * derived from that list alone, so two instances differ only if one list was changed after
 * construction.
 */
package de.calteto.android.data.screen;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import screens.ScreenModel;


import app.tracking2.TrackableModule;

public final class PodcastDiscoverState implements ScreenModel {

    private final List<TrackableModule> mModules = new ArrayList<>();

    /**
     * Insertion order here is exactly the order getModules reports, so moving a line reorders what
     * every caller receives.
     */
    public PodcastDiscoverState() {
        mModules.add(Module.BANNER_SPONSORED);
        mModules.add(Module.PODCASTS_SELECTION_ONBOARDING);
        mModules.add(Module.TEASER_CAROUSEL_PODCASTS);
        mModules.add(Module.PODCASTS_TOP);
        mModules.add(Module.PODCASTS_OF_LOCAL_STATIONS);
        mModules.add(Module.AD_DISPLAY);
        mModules.add(Module.PODCASTS_TRENDING);
        mModules.add(Module.TAGS_PODCAST_CATEGORIES);
    }

    public static final int DESIRED_AD_INDEX = 3;

    @Override
    public List<TrackableModule> getModules() {
        // Returns the internal list itself, so a caller that adds or removes entries changes this
        // object's equals and hashCode results.
        return mModules;
    }

    @Override
    public String toString() {
        return new StringBuilder("PodcastDiscoverState{" +
                "mModules=").append(mModules).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PodcastDiscoverState that = (PodcastDiscoverState) o;
        return Objects.equals(mModules, that.mModules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModules);
    }
}
