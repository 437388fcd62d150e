/*
 * Holds the ordered list of four modules for the station "mine" page. equals and hashCode compare
 * that list element by element, so two freshly built instances are equal.
 */
package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StationMineState implements PageState {

	private final List<Module> mModules = new ArrayList<>();

	public StationMineState() {
		mModules.add(Module.STATIONS_MY_RECENTS);
		mModules.add(Module.STATIONS_MY_FAVOURITES);
		mModules.add(Module.ACTION_STATION_NO_FAVORITES);
		mModules.add(Module.DISPLAY_ADVERTISEMENT);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		StationMineState state = (StationMineState) o;
		return Objects.equals(mModules, state.mModules);
	}

	public List<Module> getModules() {
		// Returned without copying, so edits made by callers change this object.
		return mModules;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mModules);
	}

	@Override
	public String toString() {
		return "StationMineState{" +
				"mModules=" + mModules +
				'}';
	}
}
