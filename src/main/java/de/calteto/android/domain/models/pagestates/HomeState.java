package de.calteto.android.domain.models.pagestates;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HomeState implements PageState {

	private final List<Module> mModules = new ArrayList<>();

	/**
	 * The home page has no fixed sequence: its modules come with the state, in page order.
	 */
	public HomeState(List<Module> modules) {
		mModules.addAll(modules);
	}

	/**
	 * Equal only when both lists hold the same modules in the same order.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HomeState state = (HomeState) o;
		return Objects.equals(mModules, state.mModules);
	}

	public List<Module> getModules() {
		return mModules;
	}

	@Override
	public int hashCode() {
		return Objects.hash(mModules);
	}

	@Override
	public String toString() {
		return "HomeState{" +
				"mModules=" + mModules +
				'}';
	}
}
