/*
 * Models a tag with a system name, type, slug, optional display name and icon, and nested
 * sub-category tags. Gson parses it under the current keys or the alternate keys, and it is
 * parcelled recursively. The secondary constructor derives the slug from the system name through
 * systemNameToSlug. writeToParcel writes the scalar fields, then a child count, then each child,
 * and CREATOR reads them back in that exact order.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.consts.TagType

import java.util.Locale

data class Tag(

    @SerializedName(value = "systemName", alternate = ["mSystemName"])
    val systemName: String,

    @SerializedName(value = "type", alternate = ["mTagType"])
    val type: TagType,

    @SerializedName(value = "name", alternate = ["mName"])
    val name: String? = null,

    @SerializedName("slug")
    val slug: String,

    @SerializedName(value = "iconUrl", alternate = ["mIconUrl"])
    val iconUrl: String? = null,

    @SerializedName(value = "subCategories", alternate = ["mSubCategories"])
    val subCategories: List<Tag> = emptyList()

) : DataModel, Parcelable {

    constructor(systemName: String, type: TagType, name: String?) : this(
        systemName = systemName,
        type = type,
        name = name,
        slug = systemNameToSlug(systemName, type),
        iconUrl = null,
        subCategories = emptyList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(systemName)
        // The enum is stored by name and restored with TagType.valueOf, which throws if no
        // constant has that name.
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(iconUrl)
        dest.writeInt(subCategories.size)
        for (subCategory in subCategories) {
            subCategory.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag {
                // The mandatory fields are non-null asserted, while name and iconUrl may come back
                // null.
                val systemName = source.readString()!!
                val type = TagType.valueOf(source.readString()!!)
                val name = source.readString()
                val slug = source.readString()!!
                val iconUrl = source.readString()
                val subCategories = mutableListOf<Tag>()
                // Reads the child count, then recurses into CREATOR once for each child, mirroring
                // the depth-first write.
                repeat(source.readInt()) {
                    subCategories.add(CREATOR.createFromParcel(source))
                }
                return Tag(
                    systemName = systemName,
                    type = type,
                    name = name,
                    slug = slug,
                    iconUrl = iconUrl,
                    subCategories = subCategories
                )
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun systemNameToSlug(systemName: String, tagType: TagType): String {
            // For a non-station type, a CATEGORY_ or LANGUAGE_ prefix is cut at the first
            // underscore, and the rest is lowercased and hyphenated, so CATEGORY_NEWS_TALK becomes
            // news-talk. Station types and other names return the system name unchanged.
            if (tagType.playableType != PlayableType.STATION &&
                (systemName.startsWith("CATEGORY_") || systemName.startsWith("LANGUAGE_"))) {
                return systemName.substring(systemName.indexOf('_') + 1).lowercase(Locale.ROOT)
                    .replace('_', '-')
            }
            return systemName
        }
    }
}
