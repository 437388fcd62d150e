/*
 * Models one playable catalog entry, such as a station or a podcast playlist, as a data class. Its
 * constructor properties carry identifiers, display texts, logo URLs, classification lists,
 * streams, flags and a per-user state object. The UiListItem, Favoriteable and Sponsorable
 * overrides expose these values, mostly by branching on the identifier's type or by forwarding to
 * the user state. Instances are flattened into an Android Parcel by a hand-written writeToParcel
 * and rebuilt by the nested Creator, which must read the values back in exactly the order they
 * were written. A chain of secondary constructors gives positional overloads that fill the
 * trailing properties with fixed defaults.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType

import template.TemplateType

/**
 * Only mIdentifier is required; every other property has a default, so named arguments or copy()
 * can set any subset. Because this is a data class, equals, hashCode, toString and copy cover all
 * primary constructor properties, the private ones included, which is far stricter than
 * sufficientlyEqual below. The nullable lists keep null distinct from an empty list, and the
 * parcel format preserves that difference. A property added here must also be written in
 * writeToParcel and read at the matching position in the Creator, or every later field is decoded
 * from the wrong bytes.
 */
data class Playable(
    private val mIdentifier: PlayableIdentifier,
    private val mMediaIdentifier: MediaIdentifier? = null,
    private val title: String? = null,
    val subTitle: String? = null,
    private val iconUrl: String? = null,
    val highResLogoUrl: String? = null,
    val isEnabled: Boolean = true,
    val playableInfo: String? = null,
    val city: String? = null,
    val country: String? = null,
    val topics: List<String>? = null,
    val genres: List<String>? = null,
    val categories: List<String>? = null,
    val streams: List<Stream>? = null,
    val hasValidStreams: Boolean = true,
    val isBlocked: Boolean = false,
    val designatedDisplayType: DisplayType? = null,
    val adParams: String? = null,
    val mUserState: PlayableUserState = PlayableUserState(),
    val description: String? = null,
    val homepageUrl: String? = null,
    val logo300x300: String? = null,
    val logo175x175: String? = null,
    val logo44x44: String? = null,
    val logoBackground: String? = null,
    val hideReferer: Boolean? = null,
    val continent: String? = null,
    val languages: List<String>? = null,
    val families: List<String>? = null,
    val region: String? = null,
    val updates: String? = null,
    val isPrimeOnly: Boolean = false,
) : UiListItem, Favoriteable, Sponsorable, Parcelable {

    /**
     * Only stations carry a media identifier. Instead of returning null, this getter fails, so a
     * caller must already know the entry is a station that was built with mMediaIdentifier set.
     */
    val mediaIdentifier: MediaIdentifier
        get() {
            // For any other type, for example PODCAST_PLAYLIST, require throws
            // IllegalArgumentException with this message before the null check below is reached.
            require(mIdentifier.type == PlayableType.STATION) { "Only Stations are Media" }
            // A station built without a media identifier, for example through the one-argument
            // constructor, passes the type check and then fails here with NullPointerException.
            return mMediaIdentifier!!
        }
    /**
     * The identifier is the only non-nullable input the primary constructor requires, so this
     * never returns null.
     */
    override fun getIdentifier(): PlayableIdentifier
        = mIdentifier
    /**
     * The UiListItem id is the identifier's slug, not something derived from the title or any
     * other field. Two entries with equal slugs therefore return equal ids even when their other
     * contents differ.
     */
    override fun getId(): String
        = mIdentifier.identifierSlug
    /**
     * title and iconUrl are private constructor properties that are exposed only through these
     * interface getters, which return them unchanged, null included.
     */
    override fun getTitle(): String? = title
    override fun getIconUrl(): String? = iconUrl
    /**
     * Only STATION maps to the station template. Every other type, PODCAST_PLAYLIST included,
     * falls through to TemplateType.PODCAST.
     */
    override fun getTemplateType(): TemplateType
        = if (mIdentifier.type == PlayableType.STATION) TemplateType.STATION else TemplateType.PODCAST
    /**
     * Returns the display type exactly as designated, or null when none was given; no fallback is
     * computed here.
     */
    override fun getDisplayType(): DisplayType?
        = designatedDisplayType
    /**
     * Exposes the PlayableUserState under the general UserState type. The rank, auto-download,
     * favorite and subscription accessors below all read from this same object.
     */
    override fun getUserState(): UserState
        = mUserState
    /**
     * This is a custom getter, not a stored value, so each access reads mUserState again and
     * returns what that object holds at the moment of the call.
     */
    val downloadRank: Int
        get() = mUserState.downloadRank
    /**
     * Like downloadRank, this is forwarded from the user state on every read.
     */
    val favouriteRank: Int
        get() = mUserState.favouriteRank
    /**
     * Forwarded from the user state on every read; no copy of it is stored in this class.
     */
    val isAutoDownload: Boolean
        get() = mUserState.isAutoDownload
    /**
     * Favorite status comes from the user state, not from a property of this class.
     * sufficientlyEqual compares it too, so a difference in this flag alone makes two otherwise
     * matching entries unequal there.
     */
    override fun isFavorite(): Boolean
        = mUserState.isFavorite
    /**
     * Subscription status is likewise read from the user state on each call.
     */
    override fun isSubscribed(): Boolean
        = mUserState.isSubscribed
    /**
     * Shortcut to the identifier's type, the same value that mediaIdentifier and getTemplateType
     * branch on.
     */
    val type: PlayableType
        get() = mIdentifier.type
    /**
     * True only for PODCAST_PLAYLIST; stations and every other type give false.
     */
    val isPodcastPlaylist: Boolean
        get() = mIdentifier.type == PlayableType.PODCAST_PLAYLIST
    /**
     * The answer comes entirely from SponsorableUtils.isEpisode applied to this entry; no property
     * is consulted here directly.
     */
    override fun isPlayable(): Boolean
        = SponsorableUtils.isEpisode(this)

    /**
     * Returns a fresh Any on every call. Since Any compares by identity, two payloads from
     * separate calls are never equal, and a payload carries no information about which field
     * changed.
     */
    override fun getChangePayload(other: UiListItem?) = Any()

    /**
     * This is a looser comparison than the data class equals: it checks only title, iconUrl,
     * favorite status, playableInfo and city. Two entries that differ only in subTitle, streams,
     * logo URLs or any other field therefore count as sufficiently equal, even though equals would
     * report them as different.
     */
    override fun sufficientlyEqual(other: UiListItem?): Boolean {
        // The branches run in order: identity first, then the type and null guard, then the field
        // comparison, which relies on both earlier checks having passed.
        return when {
            // The same reference short-circuits to true without reading any field.
            this === other -> {
                true
            }
            // A null argument or any other UiListItem implementation returns false. Because this
            // compares exact runtime classes, only another Playable can reach the field
            // comparison.
            null == other || Playable::class.java != other.javaClass -> {
                false
            }
            else -> {
                // This cast cannot fail, because the previous branch already returned for every
                // object whose class is not Playable.
                val playable = other as Playable
                // Example: two entries with the same title, icon and city, neither a favorite, but
                // with playableInfo null on one and "x" on the other, give false. If only subTitle
                // differs instead, the result is true.
                title == playable.title && iconUrl == playable.iconUrl && isFavorite == playable.isFavorite &&
                        playableInfo == playable.playableInfo && city == playable.city
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Playable> = Creator()
    }

    /**
     * Rebuilds a Playable from bytes that writeToParcel produced. Apart from the presence flags,
     * the parcel holds no field names or markers, so decoding depends entirely on doing the same
     * reads, of the same kinds, in the same order. One read skipped or added shifts every later
     * field.
     */
    class Creator : Parcelable.Creator<Playable> {
        /**
         * Nested parcelables are resolved with Playable's class loader, so their classes must be
         * loadable from it. mIdentifier and mUserState are unwrapped with !!, so a parcel holding
         * null for either throws NullPointerException. mMediaIdentifier may legitimately come back
         * null.
         */
        override fun createFromParcel(`in`: Parcel): Playable {
            // Kotlin evaluates named arguments in the order they are written, and here that order
            // is the write order. This is what makes the reads below consume the parcel
            // sequentially; reordering these arguments would change which bytes each property
            // receives.
            return Playable(
                mIdentifier = `in`.readParcelable(Playable::class.java.classLoader)!!,
                mMediaIdentifier = `in`.readParcelable(Playable::class.java.classLoader),
                title = `in`.readString(),
                subTitle = `in`.readString(),
                iconUrl = `in`.readString(),
                highResLogoUrl = `in`.readString(),
                isEnabled = `in`.readInt() != 0,
                playableInfo = `in`.readString(),
                city = `in`.readString(),
                country = `in`.readString(),
                topics = `in`.createStringArrayList(),
                genres = `in`.createStringArrayList(),
                categories = `in`.createStringArrayList(),
                streams = if (`in`.readInt() == 0) {
                    // A 0 flag means the writer had a null list. An empty list is written as flag
                    // 1 with count 0, and it comes back as an empty list rather than null.
                    null
                } else {
                    // The count comes before the elements. A negative count, which a misaligned
                    // parcel can produce, makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    val size = `in`.readInt()
                    val list = ArrayList<Stream>(size)
                    // Each Stream is decoded in place by its CREATOR, because writeToParcel calls
                    // stream.writeToParcel directly and writes no class name; readParcelable would
                    // misread these bytes. Example: two streams are laid out as 1, then 2, then
                    // the fields of each stream back to back.
                    for (index in 0 until size) {
                        list.add(Stream.CREATOR.createFromParcel(`in`))
                    }
                    list
                },
                hasValidStreams = `in`.readInt() != 0,
                isBlocked = `in`.readInt() != 0,
                designatedDisplayType = if (`in`.readInt() == 0) {
                    // Flag 0 restores null; any other value means the DisplayType data follows
                    // immediately.
                    null
                } else {
                    // Read inline through DisplayType's generated creator, matching the direct
                    // writeToParcel call on the writing side.
                    parcelableCreator<DisplayType>().createFromParcel(`in`)
                },
                adParams = `in`.readString(),
                mUserState = `in`.readParcelable(Playable::class.java.classLoader)!!,
                description = `in`.readString(),
                homepageUrl = `in`.readString(),
                logo300x300 = `in`.readString(),
                logo175x175 = `in`.readString(),
                logo44x44 = `in`.readString(),
                logoBackground = `in`.readString(),
                hideReferer = if (`in`.readInt() == 0) {
                    // hideReferer has three states: a flag of 0 means null, and otherwise a second
                    // int holds the value. Example: false is written as 1 then 0 and read back as
                    // false, while null is a single 0.
                    null
                } else {
                    // Any nonzero value reads as true, which covers the 1 that the writer uses.
                    `in`.readInt() != 0
                },
                continent = `in`.readString(),
                languages = `in`.createStringArrayList(),
                families = `in`.createStringArrayList(),
                region = `in`.readString(),
                updates = `in`.readString(),
                isPrimeOnly = `in`.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects for array unparceling.
         */
        override fun newArray(size: Int) = arrayOfNulls<Playable>(size)
    }

    /**
     * The positional overloads that follow each take one more parameter than the previous one, in
     * primary-constructor order, and fill the rest with literal defaults. Those defaults repeat
     * the primary constructor's by hand: isEnabled and hasValidStreams true, isBlocked and
     * isPrimeOnly false, a new PlayableUserState, and null elsewhere. Changing a default in the
     * primary constructor does not change them here. This one-argument form leaves
     * mMediaIdentifier null, so mediaIdentifier throws even for a station built this way.
     */
    constructor(playableIdentifier: PlayableIdentifier) : this(mIdentifier = playableIdentifier, mMediaIdentifier = null, title = null, subTitle = null, iconUrl = null, highResLogoUrl = null, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * Adds the media identifier, which a station needs before its mediaIdentifier getter can
     * succeed.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = null, subTitle = null, iconUrl = null, highResLogoUrl = null, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * Every overload passes all properties by name. Reordering the primary constructor's
     * parameters therefore leaves these delegations intact, but adding a primary parameter without
     * a default would make all of them fail to compile.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = null, iconUrl = null, highResLogoUrl = null, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = null, highResLogoUrl = null, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * iconUrl becomes settable here. Shorter forms leave it null, which getIconUrl and
     * sufficientlyEqual both see as a real value.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = null, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = true, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * isEnabled first becomes settable at this arity; every shorter form fixes it to true.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = null, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * playableInfo, one of the five fields that sufficientlyEqual compares, becomes settable here.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = null, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * city, the last of the fields that sufficientlyEqual checks, is added here. Shorter forms
     * compare with city null.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = null, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = null, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * topics, genres and categories arrive one per overload, here and in the next two. Passing
     * null keeps a list null rather than empty, and the parcel round trip keeps that difference.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = null, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = null, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = null, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * Streams become settable here. Shorter forms leave the list null, which writeToParcel encodes
     * as a single 0 flag.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = true, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * hasValidStreams is stored as given; nothing here derives it from the streams list. A null
     * list paired with true, which is what every shorter form produces, is accepted.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = false, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * isBlocked is stored as given; nothing here ties it to isEnabled or hasValidStreams.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = null, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * The parameter named displayType is stored in designatedDisplayType, which getDisplayType
     * returns unchanged.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = null, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = PlayableUserState(), description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * The userState parameter is stored in mUserState. Every shorter form gives each new entry its
     * own fresh PlayableUserState, so the favorite, subscription and rank values start at that
     * class's defaults.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = null, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * description and homepageUrl, added here and in the next overload, are plain optional strings
     * that are parceled with writeString.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = null, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = null, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * The three sized logo URLs and logoBackground are added one per overload from here. None of
     * them falls back to iconUrl or highResLogoUrl when left null.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = null, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = null, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = null, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = null, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * Only from this arity on can hideReferer be non-null. Shorter forms leave it null, which the
     * parcel encodes as a lone 0 flag.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = null, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?, continent: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = continent, languages = null, families = null, region = null, updates = null, isPrimeOnly = false)

    /**
     * languages and families are nullable string lists and are parceled with writeStringList, just
     * like topics.
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?, continent: String?, languages: List<String>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = continent, languages = languages, families = null, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?, continent: String?, languages: List<String>?, families: List<String>?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = continent, languages = languages, families = families, region = null, updates = null, isPrimeOnly = false)

    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?, continent: String?, languages: List<String>?, families: List<String>?, region: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = continent, languages = languages, families = families, region = region, updates = null, isPrimeOnly = false)

    /**
     * Even the longest overload fixes isPrimeOnly to false. Setting it requires the primary
     * constructor with a named argument, or copy().
     */
    constructor(playableIdentifier: PlayableIdentifier, mediaIdentifier: MediaIdentifier?, title: String?, subTitle: String?, iconUrl: String?, highResLogoUrl: String?, isEnabled: Boolean, playableInfo: String?, city: String?, country: String?, topics: List<String>?, genres: List<String>?, categories: List<String>?, streams: List<Stream>?, hasValidStreams: Boolean, isBlocked: Boolean, displayType: DisplayType?, adParams: String?, userState: PlayableUserState, description: String?, homepageUrl: String?, logo300x300: String?, logo175x175: String?, logo44x44: String?, logoBackground: String?, hideReferer: Boolean?, continent: String?, languages: List<String>?, families: List<String>?, region: String?, updates: String?) : this(mIdentifier = playableIdentifier, mMediaIdentifier = mediaIdentifier, title = title, subTitle = subTitle, iconUrl = iconUrl, highResLogoUrl = highResLogoUrl, isEnabled = isEnabled, playableInfo = playableInfo, city = city, country = country, topics = topics, genres = genres, categories = categories, streams = streams, hasValidStreams = hasValidStreams, isBlocked = isBlocked, designatedDisplayType = displayType, adParams = adParams, mUserState = userState, description = description, homepageUrl = homepageUrl, logo300x300 = logo300x300, logo175x175 = logo175x175, logo44x44 = logo44x44, logoBackground = logoBackground, hideReferer = hideReferer, continent = continent, languages = languages, families = families, region = region, updates = updates, isPrimeOnly = false)

    /**
     * Returns 0, so no special-content flags are declared for this parcelable.
     */
    override fun describeContents() = 0

    /**
     * Writes every property in the order the Creator reads it. Strings and string lists carry
     * their own null markers through Parcel, nested parcelables go through writeParcelable with a
     * class name, and booleans become 1 or 0 ints. Streams, the display type and hideReferer
     * instead get an explicit presence flag of 0 or 1, and their data follows only when the flag
     * is 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the class name before the data, which lets the reader's
        // readParcelable find the right creator. A null written here would be a null marker, which
        // the reader rejects through !!.
        out.writeParcelable(mIdentifier, flags)
        // Null is allowed here and round-trips as null.
        out.writeParcelable(mMediaIdentifier, flags)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(iconUrl)
        out.writeString(highResLogoUrl)
        // Booleans are written as 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        out.writeInt((if (isEnabled) 1 else 0))
        out.writeString(playableInfo)
        out.writeString(city)
        out.writeString(country)
        // writeStringList writes a null list as a count of -1, which createStringArrayList turns
        // back into null, keeping null and empty lists apart.
        out.writeStringList(topics)
        out.writeStringList(genres)
        out.writeStringList(categories)
        // The presence flag comes first so the reader can tell a null list from an empty one.
        if (streams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the elements so the reader can size its list and know when to
            // stop. flags is passed through unchanged to each stream.
            out.writeInt(streams.size)
            // Calling writeToParcel directly emits no class name, which is why the reader decodes
            // through Stream.CREATOR rather than readParcelable.
            streams.forEach { stream -> stream.writeToParcel(out, flags) }
        }
        out.writeInt((if (hasValidStreams) 1 else 0))
        out.writeInt((if (isBlocked) 1 else 0))
        if (designatedDisplayType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline without a class name, to match the reader's direct use of the
            // DisplayType creator after the flag.
            designatedDisplayType.writeToParcel(out, flags)
        }
        out.writeString(adParams)
        // The user state goes through writeParcelable, so its class name is recorded and the
        // reader's readParcelable can restore it.
        out.writeParcelable(mUserState, flags)
        // The strings from here to logoBackground are read back in this same sequence, right after
        // mUserState.
        out.writeString(description)
        out.writeString(homepageUrl)
        out.writeString(logo300x300)
        out.writeString(logo175x175)
        out.writeString(logo44x44)
        out.writeString(logoBackground)
        // hideReferer uses three encodings: 0 alone for null, or 1 followed by 1 or 0 for true or
        // false.
        if (hideReferer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hideReferer) 1 else 0)
        }
        out.writeString(continent)
        out.writeStringList(languages)
        out.writeStringList(families)
        out.writeString(region)
        out.writeString(updates)
        // This is the last value in the parcel. A field added after it must also be read after
        // isPrimeOnly in the Creator.
        out.writeInt(if (isPrimeOnly) 1 else 0)
    }

}
