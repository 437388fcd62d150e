/*
 * Adds detail fields to a podcast playlist: a description headline, a subtitle, an auto-download
 * flag and an updates text. All are set once in the constructor and read through getters.
 * Everything else, including sufficientlyEqual, comes from the base class, so those comparisons
 * look at the base fields only.
 */
package de.calteto.android.domain.models;

@SuppressWarnings("WeakerAccess, unused")
public class PodcastPlaylistFull extends PodcastPlaylist {

	private static final String TAG = "PodcastPlaylistFull";

	private final String descriptionHeadline;
	private final String subTitle;
	private final boolean isAutoDownload;
	private final String updates;

	public PodcastPlaylistFull(String id, String name, String description, String logoUrl, boolean isFavorite,
	                           String descriptionHeadline, String subTitle, boolean isAutoDownload, String updates) {
		super(id, name, description, logoUrl, isFavorite);

		this.descriptionHeadline = descriptionHeadline;
		this.subTitle = subTitle;
		this.isAutoDownload = isAutoDownload;
		this.updates = updates;
	}

	public String getDescriptionHeadline() {
		return descriptionHeadline;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getUpdates() {
		return updates;
	}

	public boolean isAutoDownload() {
		return isAutoDownload;
	}

	@Override
	public String toString() {
		// The text shows only the four fields declared in this class.
		return "PodcastPlaylistFull{, descriptionHeadline='" + descriptionHeadline + '\'' +
				", subTitle='" + subTitle + '\'' +
				", updates='" + updates + '\'' +
				", isAutoDownload=" + isAutoDownload +
				'}';
	}
}
