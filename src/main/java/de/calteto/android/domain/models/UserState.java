/*
 * Base for per-user state shared by episodes and playable items: a favourite flag and rank,
 * whether details were seen, a started time, and whether a download was requested. Subclasses pass
 * these five values to a constructor and append their own fields when parcelling. The favourite
 * fields are protected and the rest private, but all five have public getters.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * An {@link UserState} that holds information about the current state of the
 * model it belongs to; especially things that are specific to the user such as:
 * <ul>
 *     <li>favoriteRank</li>
 *     <li>isDownloadRequested</li>
 *     <li>..</li>
 * </ul>
 * <br>
 * <br>
 */
public abstract class UserState implements DataModel, Parcelable
{

    protected final boolean favorite;
    protected final int favouriteRank;
    private final boolean detailSeen;
    private final long startedTime;
    private final boolean downloadRequested;

    public UserState(boolean detailSeen, long startedTime, boolean downloadRequested, boolean favorite, int favouriteRank) {
        this.detailSeen = detailSeen;
        this.startedTime = startedTime;
        this.downloadRequested = downloadRequested;
        this.favorite = favorite;
        this.favouriteRank = favouriteRank;
    }

    /**
     * Reads in the order writeToParcel writes: favourite, rank, detail-seen, started time,
     * download-requested. Subclasses call this constructor first and then read their own fields,
     * so they must likewise call super.writeToParcel before writing theirs.
     */
    public UserState(Parcel in) {
        favorite = in.readInt() != 0;
        favouriteRank = in.readInt();
        detailSeen = in.readInt() != 0;
        startedTime = in.readLong();
        downloadRequested = in.readInt() != 0;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getFavouriteRank() {
        return favouriteRank;
    }

    public boolean isDetailSeen() {
        return detailSeen;
    }

    public long getStartedTime() {
        return startedTime;
    }

    public boolean isDownloadRequested() {
        return downloadRequested;
    }

    /**
     * Leaves out the favourite flag and its rank.
     */
    @Override
    public String toString() {
        return "UserState{" +
                "detailSeen=" + detailSeen +
                ", startedTime=" + startedTime +
                ", downloadRequested=" + downloadRequested +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(favorite ? 1 : 0);
        dest.writeInt(favouriteRank);
        dest.writeInt(detailSeen ? 1 : 0);
        dest.writeLong(startedTime);
        dest.writeInt(downloadRequested ? 1 : 0);
    }
}
