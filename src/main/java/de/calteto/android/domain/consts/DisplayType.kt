/*
 * Enumerates how a list is shown; it can be parcelled and read from JSON by Gson. A companion map
 * keyed by lowercased constant names supports case-insensitive lookup.
 */
package de.calteto.android.domain.consts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Describes how a list is displayed. Can be looked up by its case-insensitive name via [of].
 */
@Parcelize
enum class DisplayType : Parcelable {
    EMPTY,
    LOADING_LIST,
    LOADING_CAROUSEL,
    SONG,
    DOWNLOAD_LIST,
    EPISODE_PLAYLIST,
    SELECTION_LIST,
    PODCAST_PLAYLIST,

    /**
     * Gson reads any of these spellings into the constant and writes the value spelling.
     */
    @SerializedName(value = "list", alternate = ["LIST", "List", "defaultList", "DefaultList"])
    LIST,

    @SerializedName(value = "numbered_list", alternate = ["numberedlist", "NUMBERED_LIST", "numberedList", "NumberedList"])
    NUMBERED_LIST,

    @SerializedName(value = "carousel", alternate = ["CAROUSEL", "Carousel"])
    CAROUSEL,
    CAROUSEL_CENTERED_TITLE;

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private val lookup = HashMap<String, DisplayType>()

        @JvmStatic
        fun loadingEquivalent(desiredDisplayType: DisplayType?): DisplayType {
            // For example, CAROUSEL_CENTERED_TITLE gives LOADING_CAROUSEL, while NUMBERED_LIST and
            // null give LOADING_LIST.
            return when (desiredDisplayType) {
                null -> LOADING_LIST
                CAROUSEL -> LOADING_CAROUSEL
                LOADING_CAROUSEL -> LOADING_CAROUSEL
                LIST -> LOADING_LIST
                CAROUSEL_CENTERED_TITLE -> LOADING_CAROUSEL
                else -> LOADING_LIST
            }
        }

        @JvmStatic
        fun of(displayType: String?): DisplayType? {
            // Lowercasing the input matches the keys, so "Carousel" finds CAROUSEL, but
            // "numberedList" becomes "numberedlist" and, like null or unknown names, yields null.
            return lookup[displayType?.lowercase()]
        }

        init {
            for (type in values())
                lookup[type.name.lowercase()] = type
        }
    }
}
