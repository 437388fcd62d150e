/*
 * Holds one onboarding screen as parsed by Gson, keeping the raw nullable values in private fields
 * and exposing getters that fill in defaults or insist on a value. isEnabledAndValid decides
 * whether a screen survives; OnboardingConfig.validate removes every screen for which it returns
 * false, and so guards the non-null getters. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order and format. Nullable numbers and booleans are written as a
 * presence flag followed by the value, and the tag list as a flag, a count and then each tag.
 */
package de.calteto.android.domain.models.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Models a single onboarding screen from firebase. A screen
 *  - is enabled or not
 *  - has strings for headline, description, cta and skip
 *  - can have tags to select from
 */
data class OnboardingScreen(
    @SerializedName("id") private val idValue: String?,

    @SerializedName("minSelectCount") private val minSelectCountValue: Int?,
    @SerializedName("maxSelectCount") private val maxSelectCountValue: Int?,
    @SerializedName("minStationDiscoverLists") private val minStationDiscoverListsValue: Int?,
    @SerializedName("minPodcastDiscoverLists") private val minPodcastDiscoverListsValue: Int?,

    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("cta") val cta: String?,
    @SerializedName("skip") val skip: String?,
    @SerializedName("tags") private val onboardingTagsValue: List<OnboardingTag>?,
) : Parcelable {

    /**
     * Throws if idValue is null; screens that passed isEnabledAndValid always have a non-blank id,
     * so read this only after that check.
     */
    val id: String
        get() = idValue!!

    // defaults to 5
    val minSelectCount: Int
        get() = minSelectCountValue ?: 5

    // defaults to 5
    val maxSelectCount: Int
        get() = maxSelectCountValue ?: 5

    // defaults to 3
    val minStationDiscoverLists: Int
        get() = minStationDiscoverListsValue ?: 3

    // defaults to 3
    val minPodcastDiscoverLists: Int
        get() = minPodcastDiscoverListsValue ?: 3

    /*
     * only the valid tags of this screen
     */
    val onboardingTags: List<OnboardingTag>
        get() {
             // Throws when the screen has no tag list at all, which isEnabledAndValid rules out
             // only for the interests screen. Each read filters afresh and returns a new list.
             return onboardingTagsValue!!.filter { it.isValid() }
        }

    /**
     * Checks run in order. An enabled value of null counts as disabled, and the interests screen
     * additionally needs at least one valid tag.
     */
    fun isEnabledAndValid(): Boolean {
        return when {
            enabled != true -> false
            idValue.isNullOrBlank() -> false
            /*
             * interests screen must have valid tags
             */
            idValue == "interests" -> {
                // A missing tag list yields false; a list of three tags where only one isValid
                // yields true.
                onboardingTagsValue?.any { tag -> tag.isValid() } ?: false
            }
            // all good
            else -> true
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, and createFromParcel reads this string first.
        out.writeString(idValue)
        // minSelectCount
        when (minSelectCountValue) {
            // For example, a value of 7 is written as 1 then 7, while null is written as a single
            // 0. After a round trip the getter still falls back to its default of 5.
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(minSelectCountValue)
            }
        }
        // maxSelectCount
        when (maxSelectCountValue) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(maxSelectCountValue)
            }
        }
        // minStationDiscoverLists
        when (minStationDiscoverListsValue) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(minStationDiscoverListsValue)
            }
        }
        // minPodcastDiscoverLists
        when (minPodcastDiscoverListsValue) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(minPodcastDiscoverListsValue)
            }
        }
        // enabled
        when (enabled) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The value follows its presence flag as 1 for true or 0 for false; the reader
                // treats any nonzero value as true.
                out.writeInt(if (enabled) 1 else 0)
            }
        }
        out.writeString(headline)
        out.writeString(description)
        out.writeString(cta)
        out.writeString(skip)
        // onboardingTags
        when (onboardingTagsValue) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // The count is written before the tags so the reader knows how many OnboardingTag
                // records to consume.
                out.writeInt(onboardingTagsValue.size)
                onboardingTagsValue.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    /**
     * Prints the raw values, so a missing minSelectCount appears as null rather than its default
     * of 5.
     */
    override fun toString(): String {
        return "OnboardingScreen(id=$idValue, minSelectCount=$minSelectCountValue, maxSelectCount=$maxSelectCountValue" +
                ", minStationDiscoverLists=$minStationDiscoverListsValue, minPodcastDiscoverLists=$minPodcastDiscoverListsValue" +
                ", enabled=$enabled, headline=$headline, description=$description, cta=$cta, skip=$skip, onboardingTags=$onboardingTagsValue" +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingScreen> = Creator()
    }

    class Creator : Parcelable.Creator<OnboardingScreen> {

        override fun createFromParcel(parcel: Parcel): OnboardingScreen {
            // Every read here mirrors writeToParcel step for step. Changing the order or the flag
            // scheme in only one of the two would shift all later fields.
            val id: String? = parcel.readString()
            // minSelectCount
            val minSelectCount: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            // maxSelectCount
            val maxSelectCount: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            // minStationDiscoverLists
            val minStationDiscoverLists: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            // minPodcastDiscoverLists
            val minPodcastDiscoverLists: Int? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            // enabled
            val enabled: Boolean? = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val headline: String? = parcel.readString()
            val description: String? = parcel.readString()
            val cta: String? = parcel.readString()
            val skip: String? = parcel.readString()
            // onboardingTags
            val onboardingTags: List<OnboardingTag>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    // List(size) calls the creator once per index in order, so the tags come back
                    // in the order they were written.
                    List(size) { OnboardingTag.CREATOR.createFromParcel(parcel) }
                }
            }

            return OnboardingScreen(
                idValue = id,
                minSelectCountValue = minSelectCount,
                maxSelectCountValue = maxSelectCount,
                minStationDiscoverListsValue = minStationDiscoverLists,
                minPodcastDiscoverListsValue = minPodcastDiscoverLists,
                enabled = enabled,
                headline = headline,
                description = description,
                cta = cta,
                skip = skip,
                onboardingTagsValue = onboardingTags
            )
        }

        override fun newArray(size: Int): Array<OnboardingScreen?> {
            // Returns an array of the requested length with every slot null.
            return arrayOfNulls(size)
        }
    }
}
