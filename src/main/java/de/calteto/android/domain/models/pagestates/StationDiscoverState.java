/*
 * Holds the ordered list of eleven modules for the station discover page, set in the constructor
 * from the sponsored module down to the language tags. equals and hashCode depend only on that
 * list, compared element by element.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StationDiscoverState implements PageState {

	private final List<Module> mModules = new ArrayList<>();

	public StationDiscoverState() {
		mModules.add(Module.SPONSORED);
		mModules.add(Module.STATIONS_RECOMMENDATIONS);
		mModules.add(Module.DISPLAY_ADVERTISEMENT);
		mModules.add(Module.STATIONS_TOP);
		mModules.add(Module.FIREBASE_HIGHLIGHTS);
		mModules.add(Module.ADVERTISEMENT_BTF);
		mModules.add(Module.TAGS_TOPICS);
		mModules.add(Module.TAGS_GENRES);
		mModules.add(Module.TAGS_CITIES);
		mModules.add(Module.TAGS_COUNTRIES);
		mModules.add(Module.TAGS_LANGUAGES);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StationDiscoverState state = (StationDiscoverState) o;
		return Objects.equals(mModules, state.mModules);
	}

	public List<Module> getModules() {
		// The internal list itself is returned, so adding to it or removing from it changes this
		// state's equality and hash value.
		return mModules;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mModules);
	}

	@Override
	public String toString() {
		return "StationDiscoverState{" +
				"mModules=" + mModules +
				'}';
	}
}
