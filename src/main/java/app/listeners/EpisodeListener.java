/*
 * Every method has an empty default, so a screen overrides only the row actions it handles and the
 * others are ignored.
 */
package app.listeners;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.domain.models.Episode;

/**
 * The actions of an episode list's rows.
 */
public interface EpisodeListener {
    default void onEpisodeChanged(Episode episode) {
    }

    default void onEpisodeShare(LottieAnimationView shareButton, Episode episode) {
    }

    default void onEpisodeFavoriteToggled(Episode episode, boolean newValue) {
    }

    default void showEpisodeOptions(Episode episode) {
    }

    /**
     * Reports both the start and the end of a refresh through one flag.
     */
    default void onRefreshStateChanged(boolean isRefreshing) {
    }
}
