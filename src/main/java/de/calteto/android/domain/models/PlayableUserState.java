/*
 * Extends the shared user state with a download rank, an auto-download flag and a subscription
 * flag for playable items. Two convenience constructors supply defaults to the eight-argument one,
 * and the Parcel constructor, writeToParcel and CREATOR together let instances cross Android
 * component boundaries.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * An {@link PlayableUserState} that holds information about the current state of a {@link Playable}
 */
@SuppressWarnings("WeakerAccess")
public final class PlayableUserState extends UserState {

    private final int mDownloadRank;
    private final boolean mIsAutoDownload;
    private final boolean mIsSubscribed;

    /**
     * Uses all defaults: flags false, started time and both ranks zero.
     */
    public PlayableUserState() {
        this(
                false,
                0L,
                false,
                0,
                false,
                0,
                false,
                false);
    }

    /**
     * Uses the same defaults as the no-argument form except for the favourite flag, so new
     * PlayableUserState(true) gives a favourite with rank 0.
     */
    public PlayableUserState(boolean isFavorite) {
        this(
                false,
                0L,
                false,
                0,
                isFavorite,
                0,
                false,
                false);
    }

    /**
     * The first three values and the two favourite values go to UserState; download rank sits
     * between downloadRequested and isFavorite, so positional callers must follow this exact
     * order.
     */
    public PlayableUserState(
            boolean isDetailSeen,
            long startedTime,
            boolean downloadRequested,
            int downloadRank,
            boolean isFavorite,
            int favoriteRank,
            boolean isAutoDownload,
            boolean isSubscribed) {
        super(isDetailSeen, startedTime, downloadRequested, isFavorite, favoriteRank);
        mDownloadRank = downloadRank;
        mIsAutoDownload = isAutoDownload;
        mIsSubscribed = isSubscribed;
    }

    public int getDownloadRank() {
        return mDownloadRank;
    }

    public boolean isAutoDownload() {
        return mIsAutoDownload;
    }

    public boolean isSubscribed() {
        return mIsSubscribed;
    }

    /**
     * Unlike EpisodeUserState, favorite and its rank count here, as does the subscription flag.
     * hashCode uses the same fields.
     */
    @Override
    public boolean equals( @Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PlayableUserState that = (PlayableUserState) o;
        return isDetailSeen() == that.isDetailSeen() &&
                getStartedTime() == that.getStartedTime() &&
                isDownloadRequested() == that.isDownloadRequested() &&
                isFavorite() == that.isFavorite() &&
                getFavouriteRank() == that.getFavouriteRank() &&
                mDownloadRank == that.mDownloadRank &&
                mIsAutoDownload == that.mIsAutoDownload &&
                mIsSubscribed == that.mIsSubscribed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                isDetailSeen(),
                getStartedTime(),
                isDownloadRequested(),
                isFavorite(),
                getFavouriteRank(),
                mDownloadRank,
                mIsAutoDownload,
                mIsSubscribed);
    }

    @NonNull
    @Override
    public String toString() {
        // The subscription flag is not included in this text.
        return "PlayableUserState{" +
                "UserState{" + super.toString() + "}" +
                ", favourite=" + isFavorite() +
                ", favouriteRank=" + getFavouriteRank() +
                ", downloadRank=" + mDownloadRank +
                ", isAutoDownload=" + mIsAutoDownload +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the base fields through super(in), then the download rank, auto-download flag and
     * subscribed flag in the order writeToParcel emits them. A new field has to go in at the same
     * position in both methods.
     */
    private PlayableUserState(Parcel in) {
        super(in);
        mDownloadRank = in.readInt();
        mIsAutoDownload = in.readInt() != 0;
        mIsSubscribed = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mDownloadRank);
        dest.writeInt(mIsAutoDownload ? 1 : 0);
        dest.writeInt(mIsSubscribed ? 1 : 0);
    }

    /**
     * Required by the Android Parcelable contract; createFromParcel goes through the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<PlayableUserState> CREATOR =
            new Parcelable.Creator<PlayableUserState>() {
                @Override
                public PlayableUserState createFromParcel(Parcel in) {
                    return new PlayableUserState(in);
                }

                @Override
                public PlayableUserState[] newArray(int size) {
                    return new PlayableUserState[size];
                }
            };
}
