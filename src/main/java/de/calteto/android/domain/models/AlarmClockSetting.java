/*
 * Value describing one alarm: time of day, a set of days, an on/off flag, and the playable to
 * start with its title and logo URL. Equality, hashing and toString all cover the same seven
 * fields, so two settings compare equal only when every field matches.
 */
package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.PlayableIdentifier;

import java.util.Objects;

import java.util.Set;

public final class AlarmClockSetting implements DataModel {

    /**
     * Hour and minute are stored as given; no range is checked here.
     */
    private final int mHour;

    private final int mMinute;

    @NonNull
    private final Set<Integer> mDays;

    private final boolean mActive;

    @NonNull
    private final PlayableIdentifier mPlayableId;

    @NonNull
    private final String mPlayableTitle;

    @NonNull
    private final String mPlayableLogoUrl;

    public AlarmClockSetting(final int hour,
                             final int minute,
                             @NonNull final Set<Integer> days,
                             boolean active,
                             @NonNull final PlayableIdentifier playableId,
                             @NonNull final String playableTitle,
                             @NonNull final String playableLogoUrl) {

        this.mHour = hour;
        this.mMinute = minute;
        this.mDays = days;
        this.mActive = active;
        this.mPlayableId = playableId;
        this.mPlayableTitle = playableTitle;
        this.mPlayableLogoUrl = playableLogoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check; with the class final this only rejects objects of other types.
        if (o == null || AlarmClockSetting.class != o.getClass()) return false;
        AlarmClockSetting that = (AlarmClockSetting) o;
        // Set comparison of days ignores order, so {1, 2} and {2, 1} compare equal; the same
        // fields feed hashCode to keep the equals contract.
        return mHour == that.mHour
                && mMinute == that.mMinute
                && mActive == that.mActive
                && Objects.equals(mPlayableId, that.mPlayableId)
                && Objects.equals(mDays, that.mDays)
                && Objects.equals(mPlayableTitle, that.mPlayableTitle)
                && Objects.equals(mPlayableLogoUrl, that.mPlayableLogoUrl);
    }

    @NonNull
    public Set<Integer> getDays() {
        return mDays;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    @NonNull
    public PlayableIdentifier getPlayableId() {
        return mPlayableId;
    }

    @NonNull
    public String getPlayableLogoUrl() {
        return mPlayableLogoUrl;
    }

    @NonNull
    public String getPlayableTitle() {
        return mPlayableTitle;
    }

    @Override
    public int hashCode() {
        // Field order differs from equals, but only the set of fields matters for the contract.
        return Objects.hash(
                mPlayableId,
                mHour,
                mMinute,
                mDays,
                mActive,
                mPlayableTitle,
                mPlayableLogoUrl
        );
    }

    public boolean isActive() {
        return mActive;
    }

    @Override
    public String toString() {
        return "AlarmClockSetting{" +
                "mHour=" + mHour +
                ", mMinute=" + mMinute +
                ", mDays=" + mDays +
                ", mActive=" + mActive +
                ", mPlayableId='" + mPlayableId + '\'' +
                ", mPlayableTitle='" + mPlayableTitle + '\'' +
                ", mPlayableLogoUrl='" + mPlayableLogoUrl + '\'' +
                '}';
    }
}
