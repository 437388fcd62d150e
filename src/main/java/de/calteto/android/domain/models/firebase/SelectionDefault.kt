package de.calteto.android.domain.models.firebase

import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType

/**
 * Default content view object. Consists of three parts that sum together to produce a valid object:
 * - the system name of the element that is of interest
 * - the tag type defining the domain type this element belongs to
 * - the human readable marketing name of that element
 */
data class SelectionDefault(
    @field:SerializedName("systemName")
    var systemName: String?,
    @field:SerializedName("tagType")
    val tagTypeName: String?,
    @field:SerializedName("marketingName")
    val marketingName: String?,
) {

    /**
     * Throws on null; non-null only for items that passed validate().
     */
    val validatedSystemName: String
        get() = systemName!!

    val validatedTagTypeName: String
        get() = tagTypeName!!

    companion object {
        /**
         * Validate a raw list of [SelectionDefault] items and return a validated list. Unvalidated items are removed from the list.
         */
        @JvmStatic
        fun validate(source: List<SelectionDefault?>?, type: PlayableType): List<SelectionDefault> {
            // A null or empty source gives an empty list, never null.
            if (source.isNullOrEmpty()) {
                return emptyList()
            } else {
                val result = mutableListOf<SelectionDefault>()

                source.forEach {
                    // Null entries and entries with a null or blank system name or tag type are
                    // dropped without error. Kept entries stay in their source order.
                    if (it == null || it.systemName.isNullOrBlank() || it.tagTypeName.isNullOrBlank()) {
                        return@forEach
                    }
                    // The tag type must also resolve for the given playable type, or the entry is
                    // skipped.
                    if (TagType.of(it.tagTypeName, type) == null) {
                        return@forEach
                    }

                    result.add(it)
                }

                return result
            }
        }
    }
}
