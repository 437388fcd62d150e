/*
 * Represents a podcast playlist both as a list item and as something that can be a favourite. The
 * constructor fixes the id, name, description, logo and favourite flag, and derives an identifier
 * that pairs the id with the PODCAST_PLAYLIST type. List comparison uses sufficientlyEqual, which
 * checks all five public fields. getChangePayload and getUserState create a fresh object on each
 * call.
 */
package de.calteto.android.domain.models;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

@SuppressWarnings("WeakerAccess, unused")
public class PodcastPlaylist implements
		UiListItem,
		Favoriteable {

	private static final String TAG = "PodcastPlaylist";

	private final PlayableIdentifier mIdentifier;

	public final String id;
	public final String name;
	public final String description;
	public final String logoUrl;
	public final boolean isFavourite;

	public PodcastPlaylist(String id, String name, String description, String logoUrl, boolean isFavorite) {
		this.id = id;
		// Built once from the id and type, so getIdentifier returns the same instance every time.
		this.mIdentifier = new PlayableIdentifier(id, PlayableType.PODCAST_PLAYLIST);
		this.name = name;
		this.description = description;
		this.logoUrl = logoUrl;
		this.isFavourite = isFavorite;
	}

	@Override
	public Object getChangePayload(UiListItem obj) {
		// Always returns a new object
		return new Object();
	}

	public String getDescription() {
		return description;
	}

	@Override
	public DisplayType getDisplayType() {
		return DisplayType.PODCAST_PLAYLIST;
	}

	@Override
	public PlayableIdentifier getIdentifier() {
		return mIdentifier;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getName() {
		return name;
	}

	@Override
	public UserState getUserState() {
		// A new default state is made on each call and not stored, so changes made to the returned
		// object do not affect this playlist.
		return new PlayableUserState();
	}

	/**
	 * Always false: getUserState gives the default state, which is not subscribed.
	 */
	@Override
	public boolean isSubscribed() {
		return false;
	}

	@Override
	public boolean isFavorite() {
		return isFavourite;
	}

	@Override
	public boolean sufficientlyEqual(UiListItem obj) {
		if (this == obj) {
			return true;
		}
		// The getClass check means a PodcastPlaylistFull is never sufficiently equal to a plain
		// PodcastPlaylist, even when their shared fields match.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		PodcastPlaylist that = (PodcastPlaylist) obj;

		// The favourite flag is compared too, so toggling it counts as a change even when id,
		// name, description and logo are the same.
		return Objects.equals(this.id, that.id)
				&& Objects.equals(this.name, that.name)
				&& this.isFavorite() == that.isFavorite()
				&& Objects.equals(this.description, that.description)
				&& Objects.equals(this.logoUrl, that.logoUrl);
	}

	@Override
	public String toString() {
		return "PodcastPlaylist{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", logoUrl='" + logoUrl + '\'' +
				", isFavorite=" + isFavourite +
				'}';
	}

	@Override
	public String getId() {
		return id;
	}
}
