package de.calteto.android.domain.models.pagestates;

/**
 * The ordered modules of one page (home, discover, mine).
 */
public interface PageState {
}
