/*
 * Static helper that ignores its argument and always returns PODCAST.
 */
package de.calteto.android.domain.consts;

public abstract class PodcastListTypes {

    public static PlayableType associatedType(PodcastListSystemName listSystemName) {
        return PlayableType.PODCAST;
    }
}
