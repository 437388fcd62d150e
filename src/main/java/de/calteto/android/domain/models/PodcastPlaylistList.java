/*
 * Groups podcast playlists under a title and a system name, keeping the list it was given without
 * copying it or checking it for null.
 */
package de.calteto.android.domain.models;

import java.util.List;

public final class PodcastPlaylistList implements DataModel {

	private static final String TAG = "PodcastPlaylistList";

	private final String systemName;
	private final String title;
	private final List<PodcastPlaylist> podcastPlaylists;

	public PodcastPlaylistList(String systemName, String title, List<PodcastPlaylist> podcastPlaylists) {
		this.systemName = systemName;
		this.title = title;
		// The caller's list is stored as is, so any later change the caller makes to it also shows
		// through getPodcastPlaylists.
		this.podcastPlaylists = podcastPlaylists;
	}

	public List<PodcastPlaylist> getPodcastPlaylists() {
		return podcastPlaylists;
	}

	public String getSystemName() {
		return systemName;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return "PodcastPlaylistList{" +
				"systemName='" + systemName + '\'' +
				", title='" + title + '\'' +
				", podcastPlaylists=" + podcastPlaylists +
				'}';
	}
}
