/*
 * Describes a stream as a URL plus a content format string that Gson reads. Android components
 * pass it around as a Parcelable. writeToParcel writes url and then contentFormat, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Objects

class Stream(
    @SerializedName("url") val url: String,
    @SerializedName("contentFormat") val contentFormat: String
) : Parcelable {

    override fun toString() = "Stream{" +
            "url='" + url + '\'' +
            ", contentFormat='" + contentFormat + '\'' +
            '}'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (url != (other as Stream).url) return false
        return contentFormat == other.contentFormat
    }

    override fun hashCode() = Objects.hash(url, contentFormat)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(contentFormat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stream> = object : Parcelable.Creator<Stream> {
            // Both reads are non-null asserted, so a parcel holding a null string throws here.
            override fun createFromParcel(source: Parcel) = Stream(
                source.readString()!!, source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Stream>(size)
        }
    }
}
