package de.calteto.android.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.DisplayType;

import java.util.Objects;

/**
 * This is a model that is more intended to be used at the UI layer
 */
public final class Song implements UiListItem
{
    /**
     * the type of the item
     */
    @Nullable
    private final String type;

    /**
     * the artist of this item
     */
    @Nullable
    private final String artist;

    /**
     * the title of this item
     */
    @Nullable
    private final String title;

    /**
     * This is the raw string that represents this item
     */
    @NonNull
    private final String rawInfo;

    public Song(final @Nullable String artist,
                final @Nullable String title,
                final @Nullable String type,
                final @NonNull String rawInfo) {
        this.type = type;
        this.artist = artist;
        this.title = title;
        this.rawInfo = rawInfo;
    }

    /**
     * the type of the song
     */
    @Nullable
    public String getType() {
        return type;
    }

    /**
     * the artist of this song
     */
    @Nullable
    public String getArtist() {
        return artist;
    }

    /**
     * the title of this song
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * This is the raw string that represents this song
     */
    @NonNull
    public String getRawInfo() {
        return rawInfo;
    }

    /**
     * Identity only, so two separate Songs with equal fields never count as the same list content
     * here.
     */
    @Override
    public boolean sufficientlyEqual(UiListItem that) {
        return this == that;
    }

    /**
     * Null means no change payload is offered.
     */
    @Override
    public Object getChangePayload(UiListItem newItem) {
        return null;
    }

    /**
     * Builds a fresh default state on each call, so a song never reports as favorite and nothing
     * is kept.
     */
    @NonNull
    @Override
    public UserState getUserState() {
        return new PlayableUserState();
    }

    /**
     * Concatenated without separators, and null parts appear as the text "null". For example, type
     * null, artist "A", title "B" and raw "A - B" give "nullABA - B".
     */
    @NonNull
    @Override
    public String getId() {
        return type + artist + title + rawInfo;
    }

    @NonNull
    @Override
    public DisplayType getDisplayType() {
        return DisplayType.SONG;
    }

    @Override
    public boolean equals( @Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Song song = (Song) o;
        return Objects.equals(type, song.type) &&
                Objects.equals(artist, song.artist) &&
                Objects.equals(title, song.title) &&
                Objects.equals(rawInfo, song.rawInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, artist, title, rawInfo);
    }

    @NonNull
    @Override
    public String toString() {
        return "Song{" +
                "type='" + type + '\'' +
                ", artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", rawInfo='" + rawInfo + '\'' +
                '}';
    }
}
