/*
 * Identifies a station or episode by slug and MediaType, converting to and from PlayableIdentifier
 * and a single "slug#TYPE" string. fromUniqueId and toFullUniqueId are inverses over that string,
 * fromUnknownId chooses between a bare slug and the full form, and the Parcelable members carry
 * the same two fields across parcels. Equality and hashing use both fields.
 */
package de.calteto.android.domain.consts;

import android.os.Parcel;
import android.os.Parcelable;

import de.calteto.android.domain.models.Identifier;

import java.util.Objects;

public class MediaIdentifier implements Identifier, Parcelable {

    private static final String SEPARATOR = "#";

    private final String mSlug;
    private final MediaType mMediaType;

    public MediaIdentifier(String id, MediaType type) {
        mSlug = id;
        mMediaType = type;
    }


    public static MediaIdentifier fromPlayable(PlayableIdentifier playableIdentifier) {
        // Null in gives null out; only STATION maps to STATION, and every other playable type
        // (PODCAST or PODCAST_PLAYLIST) becomes EPISODE.
        return playableIdentifier == null ? null
                : new MediaIdentifier(playableIdentifier.getSlug(),
                        playableIdentifier.getType() == PlayableType.STATION
                                ? MediaType.STATION : MediaType.EPISODE);
    }

    public static MediaIdentifier fromUniqueId(String fullUniqueId) {
        // Splits at the last '#', so a slug containing '#' survives: "a#b#EPISODE" gives slug
        // "a#b" and EPISODE. The suffix must match a constant name exactly or valueOf throws
        // IllegalArgumentException.
        int separatorPosition = fullUniqueId.lastIndexOf(SEPARATOR);

        if (separatorPosition == -1) {
            throw new IllegalArgumentException("You can only use this method with correct fullUniqueIds");
        }

        return new MediaIdentifier(fullUniqueId.substring(0, separatorPosition),
                MediaType.valueOf(fullUniqueId.substring(separatorPosition + 1)));
    }

    public static MediaIdentifier fromUnknownId(String idToTest) {
        // Any '#' routes to the full parser; a bare id such as "abc" is taken as a station slug.
        if (idToTest.contains(SEPARATOR)) {
            return MediaIdentifier.fromUniqueId(idToTest);
        }
        return new MediaIdentifier(idToTest, MediaType.STATION);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a MediaIdentifier.
        if (o == null || getClass() != o.getClass()) return false;
        MediaIdentifier that = (MediaIdentifier) o;
        return Objects.equals(mSlug, that.mSlug) && mMediaType == that.mMediaType;
    }

    @Override
    public String getSlug() {
        return mSlug;
    }

    public MediaType getType() {
        return mMediaType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSlug, mMediaType);
    }

    public String toFullUniqueId() {
        // Produces the form fromUniqueId reads back, e.g. slug "abc" with STATION gives
        // "abc#STATION".
        return mSlug + SEPARATOR + mMediaType.name();
    }

    public PlayableIdentifier toPlayable() {
        return new PlayableIdentifier(this.getSlug(), getType()
                .playableType());
    }

    @Override
    public String toString() {
        return "MediaIdentifier{" +
                "\"mId\":\"" + mSlug + '\"' +
                ", \"mMediaType\":" + mMediaType +
                '}';
    }


    /*===========================================================*
     * >>> Parcelable stuff
     *===========================================================*/

    public static final Parcelable.Creator<MediaIdentifier> CREATOR = new Parcelable.Creator<MediaIdentifier>() {
        @Override
        public MediaIdentifier createFromParcel(Parcel in) {
            return new MediaIdentifier(in);
        }

        @Override
        public MediaIdentifier[] newArray(int size) {
            return new MediaIdentifier[size];
        }
    };


    public MediaIdentifier(Parcel in) {
        mSlug = in.readString();
        // Reads the type as an ordinal, so it must follow the slug read, and the enum order must
        // match the writer's.
        mMediaType = MediaType.values()[in.readInt()];
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Note that the deserialization order of the `in` fields be the
        // same as the serialization order of the `dest` fields.

        dest.writeString(mSlug);

        // Ordinal encoding: reordering or inserting MediaType constants changes which type a
        // stored ordinal decodes to.
        dest.writeInt(mMediaType.ordinal());
    }
}
