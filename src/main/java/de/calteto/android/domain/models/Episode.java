/*
 * Holds an immutable episode record, built either through the nested Builder or directly through
 * the long public constructor that the builder's private path also feeds. Every field is final;
 * the constructor derives a media identifier from the id and settles the icon URL once, from the
 * explicit icon or the parent's logo. List code compares items through sufficientlyEqual, which
 * checks the title, download size, icon and the display-relevant parts of the user state, while
 * equals and hashCode cover a wider set of fields. Playback and download progress are not stored
 * here but read through the attached EpisodeUserState.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

import java.util.Objects;

import template.TemplateType;

/**
 * Domain model describing an Episode.
 */
public final class Episode implements UiListItem, Downloadable, Sponsorable
{
    @NonNull
    private final String mId;
    @NonNull
    private final MediaIdentifier mIdentifier;
    @NonNull
    private final String mTitle;
    @NonNull
    private final String mDescription;
    @NonNull
    private final String mUrl;
    @Nullable
    private final String mParentTitle;
    @NonNull
    /*
     * the id of the parent this episode belongs to
     */
    private final String mParentId;
    @NonNull
    private final String mIconUrl;
    private final long mPublishDate;
    private final int mDuration;
    @NonNull
    private final EpisodeUserState mUserState;
    @Nullable
    private final String mDownloadSize;
    @Nullable
    private final String mAdParams;
    /**
     * mAdParams and mIsEnabled are reachable through getters but take no part in equals or
     * hashCode, so two episodes that differ only in these two values compare equal.
     */
    private final boolean mIsEnabled;
    /**
     * This is the designated {@link DisplayType} the UI should render
     * this item using.
     */
    @NonNull
    private final DisplayType mDesignatedDisplayType;

    /**
     * Hands each builder field to the public constructor in its parameter order. The parent logo
     * is passed only so the icon fallback can use it and is not kept as a field. Builder fields
     * that were never set arrive as null, 0 or false, except isEnabled, which arrives as true.
     */
    private Episode( @NonNull final Builder builder) {
        this(
                builder.mId,
                builder.mTitle,
                builder.mIconUrl,
                builder.mDescription,
                builder.mUrl,
                builder.mParentTitle,
                builder.mParentLogo,
                builder.mParentId,
                builder.mPublishDate,
                builder.mDuration,
                builder.mUserState,
                builder.mDownloadSize,
                builder.mAdParams,
                builder.mIsEnabled,
                builder.mDesignatedDisplayType
        );
    }

    /**
     * Several neighbouring parameters share the type String, so order matters: swapping title and
     * iconUrl, for example, still compiles but stores each value in the other's field.
     */
    public Episode(@NonNull final String id,
            @NonNull final String title,
            @Nullable final String iconUrl,
            @NonNull final String description,
            @NonNull final String url,
            @Nullable final String parentTitle,
            @Nullable final String parentLogo,
            @NonNull final String parentId,
            final long publishDate,
            final int duration,
            @NonNull final EpisodeUserState userState,
            @Nullable final String downloadSize,
            @Nullable final String adParams,
            final boolean isEnabled,
            @NonNull final DisplayType designatedDisplayType) {
        mId = id;
        // The identifier pairs the raw id with the EPISODE media type and is built once, which
        // stays consistent because mId is final.
        mIdentifier = new MediaIdentifier(id, MediaType.EPISODE);
        mTitle = title;
        // the parent's logo serves as the episode's icon when no icon url is given
        mIconUrl = iconUrl != null ? iconUrl : parentLogo == null ? "" : parentLogo;
        mDescription = description;
        mUrl = url;
        mParentTitle = parentTitle;
        mParentId = parentId;
        mPublishDate = publishDate;
        mDuration = duration;
        mUserState = userState;
        mDownloadSize = downloadSize;
        mAdParams = adParams;
        mIsEnabled = isEnabled;
        mDesignatedDisplayType = designatedDisplayType;
    }

    @NonNull
    @Override
    public String getId() {
        return mId;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    @NonNull
    public String getUrl() {
        return mUrl;
    }

    /**
     * The id of the parent the episode belongs to
     */
    @NonNull
    public String getParentId() {
        return mParentId;
    }

    @Override
    @NonNull
    public String getIconUrl() {
        return mIconUrl;
    }

    @NonNull
    public MediaIdentifier getMediaIdentifier() {
        return mIdentifier;
    }

    @Nullable
    public String getParentTitle() {
        return mParentTitle;
    }

    @Nullable
    public String getDownloadSize() {
        return mDownloadSize;
    }

    @Nullable
    public String getAdParams() {
        return mAdParams;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    @NonNull
    public EpisodeUserState getUserState() {
        return mUserState;
    }

    /**
     * Reads through the user state, so the value is whatever playback progress the
     * EpisodeUserState was built or unparcelled with.
     */
    public long getProgress() {
        return getUserState().getPlaybackProgress();
    }

    public int getDuration() {
        return mDuration;
    }

    public long getPublishDate() {
        return mPublishDate;
    }

    @NonNull
    @Override
    public DisplayType getDisplayType() {
        return mDesignatedDisplayType;
    }

    /**
     * Treats download progress as a percentage: only exactly 100 counts, so 99 gives false and so
     * does any value above 100.
     */
    public boolean isFullyDownloaded() {
        return getUserState().getDownloadProgress() == 100;
    }

    /**
     * Returns a fresh Object on every call that carries no data, so a receiver learns only that
     * something changed, not what.
     */
    @Override
    public Object getChangePayload(UiListItem newItem) {
        return new Object();
    }

    /**
     * Any non-Episode, including null, gives false. Otherwise title, download size and icon URL
     * must match, along with eight user-state values: playback done, download progress, download
     * requested, download start, started time, new-for-user, favourite and favourite rank.
     * Description, URL, duration and publish date are not compared, so this method returns true
     * when only those differ.
     */
    @Override
    public boolean sufficientlyEqual(final UiListItem newItem) {
        if (!(newItem instanceof Episode)) {
            return false;
        }
        Episode that = (Episode) newItem;
        return Objects.equals(mTitle, that.getTitle())
                && Objects.equals(mDownloadSize, that.getDownloadSize())
                && Objects.equals(mIconUrl, that.getIconUrl())
                && getUserState().isPlaybackDone() == that.getUserState().isPlaybackDone()
                && getUserState().getDownloadProgress() == that.getUserState().getDownloadProgress()
                && getUserState().isDownloadRequested() == that.getUserState().isDownloadRequested()
                && getUserState().getDownloadStartDate() == that.getUserState().getDownloadStartDate()
                && getUserState().getStartedTime() == that.getUserState().getStartedTime()
                && getUserState().isNewForUser() == that.getUserState().isNewForUser()
                && getUserState().isFavorite() == that.getUserState().isFavorite()
                && getUserState().getFavouriteRank() == that.getUserState().getFavouriteRank();
    }

    @Override
    public TemplateType getTemplateType() {
        return TemplateType.EPISODE;
    }

    /**
     * Always true for an Episode: SponsorableUtils.isEpisode compares getTemplateType with
     * EPISODE, and this final class returns EPISODE unconditionally.
     */
    @Override
    public final boolean isPlayable() {
        return SponsorableUtils.isEpisode(this);
    }

    /**
     * Requires the exact same runtime class. Primitive fields are compared with ==, the rest with
     * Objects.equals, under which two nulls count as equal; the user-state comparison relies on
     * EpisodeUserState.equals.
     */
    @Override
    public boolean equals( @Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Episode episode = (Episode) o;
        return mPublishDate == episode.mPublishDate &&
                mDuration == episode.mDuration &&
                Objects.equals(mId, episode.mId) &&
                Objects.equals(mTitle, episode.mTitle) &&
                Objects.equals(mParentTitle, episode.mParentTitle) &&
                Objects.equals(mDescription, episode.mDescription) &&
                Objects.equals(mParentId, episode.mParentId) &&
                Objects.equals(mUserState, episode.mUserState) &&
                Objects.equals(mDownloadSize, episode.mDownloadSize) &&
                Objects.equals(mDesignatedDisplayType, episode.mDesignatedDisplayType) &&
                Objects.equals(mIconUrl, episode.mIconUrl);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal episodes always share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                mId, mTitle, mParentTitle, mDescription, mParentId, mPublishDate, mDuration,
                mUserState, mDownloadSize, mDesignatedDisplayType, mIconUrl
        );
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the description's length, never its text: a 250-character description shows
        // as "[250 chars of description]", and a null one shows as "undefined".
        String descriptionMessage = "undefined";
        if (mDescription != null) {
            int length = mDescription.length();
            descriptionMessage = String.valueOf(length);
        }

        return "Episode{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mParentTitle='" + mParentTitle + '\'' +
                ", mDescription='[" + descriptionMessage + " chars of description]" + '\'' +
                ", mParentId='" + mParentId + '\'' +
                ", mPublishDate=" + mPublishDate +
                ", mDuration=" + mDuration +
                ", mIsEnabled=" + mIsEnabled +
                ", mUserState=" + mUserState +
                ", designatedDisplayType=" + mDesignatedDisplayType +
                ", iconUrl='" + mIconUrl + '\'' +
                '}';
    }

    /**
     * Use this to build instances of {@link Episode}.
     */
    public static class Builder
    {
        /**
         * Id, title and parent id are fixed when the builder is created. Every other field is
         * optional and keeps the Java default until its setter runs, except mIsEnabled, which
         * starts true.
         */
        private final String  mId;
        private final String  mTitle;
        private final String  mParentId;
        private boolean       mIsEnabled = true;
        private long          mPublishDate;
        private int           mDuration;
        private String        mParentLogo;
        private String        mDescription;
        private String        mUrl;
        private String        mParentTitle;
        private String        mIconUrl;
        private EpisodeUserState mUserState;
        private String        mDownloadSize;
        private String        mAdParams;
        private DisplayType mDesignatedDisplayType;

        /**
         * Required constructor arguments with a valid title and valid parentId
         * @param id the id the episode has
         * @param title the title the episode has
         * @param parentId the id the episodes parent has
         */
        public Builder(String id, String title, String parentId) {
            mId = id;
            mTitle = title;
            mParentId = parentId;
        }

        /**
         * Each setter returns this so calls can be chained, and calling the same setter twice
         * keeps the last value.
         */
        public Builder setPublishDate(long publishD) {
            mPublishDate = publishD;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder setParentLogo(String parentLogo) {
            mParentLogo = parentLogo;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setParentTitle(String parentTitle) {
            mParentTitle = parentTitle;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            mIconUrl = iconUrl;
            return this;
        }

        public Builder setUserState(EpisodeUserState userState) {
            mUserState = userState;
            return this;
        }

        public Builder setDownloadSize(String downloadSize) {
            mDownloadSize = downloadSize;
            return this;
        }

        public Builder setAdParams(String adParams) {
            mAdParams = adParams;
            return this;
        }

        public Builder setIsEnabled(boolean isEnabled) {
            mIsEnabled = isEnabled;
            return this;
        }

        public Builder setDesignatedDisplayType(DisplayType designatedDisplayType) {
            mDesignatedDisplayType = designatedDisplayType;
            return this;
        }

        /**
         * Each call makes a new Episode from the builder's current values, so one builder can
         * produce several episodes, and setter calls made after build leave episodes already built
         * unchanged.
         */
        public Episode build() {
            return new Episode(this);
        }
    }
}
