package app.media;

/**
 * The media store the episode detail screen declares (EpisodeDetailFragment2.mediaStore). The
 * screen neither assigns nor reads it, so it has no members.
 */
public final class MediaStore {
}
