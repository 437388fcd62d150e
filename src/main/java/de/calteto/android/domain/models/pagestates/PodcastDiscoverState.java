/*
 * Fixes the ordered list of modules for the podcast discover page. The constructor fills the list,
 * and equals and hashCode depend only on it, so two instances are equal while their lists hold the
 * same modules in the same order.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PodcastDiscoverState implements PageState {

	private final List<Module> mModules = new ArrayList<>();

	public PodcastDiscoverState() {
		mModules.add(Module.SPONSORED);
		mModules.add(Module.PODCASTS_OF_LOCAL_STATIONS);
		mModules.add(Module.PODCASTS_TOP);
		mModules.add(Module.DISPLAY_ADVERTISEMENT);
		mModules.add(Module.PODCAST_PLAYLISTS);
		mModules.add(Module.PODCAST_RECOMMENDATIONS);
		mModules.add(Module.TAGS_CATEGORIES);
		mModules.add(Module.TAGS_LANGUAGES);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PodcastDiscoverState state = (PodcastDiscoverState) o;
		return Objects.equals(mModules, state.mModules);
	}

	public List<Module> getModules() {
		// Returns the internal list itself, so a caller who edits it also changes this state's
		// equals and hashCode results.
		return mModules;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mModules);
	}

	@Override
	public String toString() {
		return "PodcastDiscoverState{" +
				"mModules=" + mModules +
				'}';
	}
}
