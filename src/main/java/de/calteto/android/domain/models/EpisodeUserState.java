/*
 * Adds episode-specific progress to the shared user state: whether playback finished, the playback
 * progress, the download progress, whether the episode is new for the user, and when its download
 * started. Instances are immutable and move between Android components as Parcelables; the base
 * class writes and reads its five fields before this class handles its own. Equality and hashing
 * cover the base's detail-seen, started-time and download-requested values plus all five fields
 * declared here.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * An {@link EpisodeUserState} that holds information about the current state of the
 * {@link Episode} it belongs to; especially things that are specific to the user such as:
 * <ul>
 *     <li>playbackProgress</li>
 *     <li>downloadProgress</li>
 *     <li>favoriteRank</li>
 *     <li>isDownloadRequested</li>
 *     <li>..</li>
 * </ul>
 * <br>
 * <br>
 */
@SuppressWarnings("WeakerAccess")
public final class EpisodeUserState extends UserState {

    private final boolean mPlaybackDone;
    private final long playbackProgress;
    private final int downloadProgress;
    private final boolean newForUser;
    private final long downloadStarted;

    /**
     * Gives the default state, with every flag false and every number zero, passed in the order of
     * the ten-argument constructor.
     */
    public EpisodeUserState() {
        this(
                false,
                0L,
                false,
                false,
                0L,
                0,
                false,
                0L,
                false,
                0
        );
    }

    /**
     * The parameter order differs from the base constructor's: isFavorite and favoriteRank come
     * last here and are passed on to UserState together with the first three values.
     */
    public EpisodeUserState(
            boolean isDetailSeen,
            long startedTime,
            boolean downloadRequested,
            boolean isDone,
            long playbackProgress,
            int downloadProgress,
            boolean newForUser,
            long downloadStarted,
            boolean isFavorite,
            int favoriteRank) {
        super(isDetailSeen, startedTime, downloadRequested, isFavorite, favoriteRank);
        this.mPlaybackDone = isDone;
        this.playbackProgress = playbackProgress;
        this.downloadProgress = downloadProgress;
        this.newForUser = newForUser;
        this.downloadStarted = downloadStarted;
    }

    public long getPlaybackProgress() {
        return playbackProgress;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public boolean isNewForUser() {
        return newForUser;
    }

    public long getDownloadStartDate() {return downloadStarted;}

    public boolean isPlaybackDone() {
        return mPlaybackDone;
    }

    @Override
    public boolean equals( @Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EpisodeUserState that = (EpisodeUserState) o;
        return isDetailSeen() == that.isDetailSeen() &&
                getStartedTime() == that.getStartedTime() &&
                isDownloadRequested() == that.isDownloadRequested() &&
                mPlaybackDone == that.mPlaybackDone &&
                playbackProgress == that.playbackProgress &&
                downloadProgress == that.downloadProgress &&
                downloadStarted == that.downloadStarted &&
                newForUser == that.newForUser;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                isDetailSeen(),
                getStartedTime(),
                isDownloadRequested(),
                mPlaybackDone,
                playbackProgress,
                downloadProgress,
                newForUser,
                downloadStarted);
    }

    /**
     * super.toString supplies detailSeen, startedTime and downloadRequested; the favourite flag
     * and rank appear in neither part of the output.
     */
    @NonNull
    @Override
    public String toString() {
        return "EpisodeUserState{" +
                super.toString() +
                ", done=" + mPlaybackDone +
                ", playbackProgress=" + playbackProgress +
                ", downloadProgress=" + downloadProgress +
                ", newForUser=" + newForUser +
                ", downloadStarted=" + downloadStarted +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes: the base fields first through
     * super(in), then done, playback progress, new-for-user, download progress and download start.
     * On the wire newForUser comes before downloadProgress, unlike the field declarations, so
     * reordering only one of the two methods would swap the new-for-user flag with the progress
     * value.
     */
    private EpisodeUserState(Parcel in) {
        super(in);
        mPlaybackDone = in.readInt() != 0;
        playbackProgress = in.readLong();
        newForUser = in.readInt() != 0;
        downloadProgress = in.readInt();
        downloadStarted = in.readLong();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are written as 1 or 0 and read back with any nonzero value meaning true.
        dest.writeInt(mPlaybackDone ? 1 : 0);
        dest.writeLong(playbackProgress);
        dest.writeInt(newForUser ? 1 : 0);
        dest.writeInt(downloadProgress);
        dest.writeLong(downloadStarted);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel;
     * single instances go through the private Parcel constructor.
     */
    public static final Parcelable.Creator<EpisodeUserState> CREATOR =
            new Parcelable.Creator<EpisodeUserState>() {
                @Override
                public EpisodeUserState createFromParcel(Parcel in) {
                    return new EpisodeUserState(in);
                }

                @Override
                public EpisodeUserState[] newArray(int size) {
                    return new EpisodeUserState[size];
                }
            };
}
