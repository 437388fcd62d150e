/*
 * Holds the ordered list of four modules for the podcast "mine" page, all added in the
 * constructor. equals and hashCode compare that list in order, so two fresh instances are equal.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PodcastMineState implements PageState {

	private final List<Module> mModules = new ArrayList<>();

	public PodcastMineState() {
		mModules.add(Module.PODCAST_BUTTONS);
		mModules.add(Module.PODCAST_RECENTS);
		mModules.add(Module.PODCASTS_EPISODES_OF_FAVOURITES);
		mModules.add(Module.ACTION_MODULE_MY_PODCASTS);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PodcastMineState state = (PodcastMineState) o;
		return Objects.equals(mModules, state.mModules);
	}

	public List<Module> getModules() {
		// Returns the internal list itself, not a copy, so edits made through it change this
		// state.
		return mModules;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mModules);
	}

	@Override
	public String toString() {
		return "PodcastMineState{" +
				"mModules=" + mModules +
				'}';
	}
}
