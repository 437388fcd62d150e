/*
 * Holds a Gson-mapped block status made of a flag and a list of strings, which default to false
 * and empty. Equality and hashing compare both fields.
 */
package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName

import java.util.Objects

class BlockingInformation(
    @SerializedName("isBlocked") val isBlocked: Boolean = false,
    @SerializedName("isBlockedIn") val isBlockedIn: List<String> = emptyList()
) {

    override fun toString() = "BlockingInformation{" +
            "isBlocked='" + isBlocked + '\'' +
            ", isBlockedIn='" + isBlockedIn + '\'' +
            '}'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockingInformation) return false
        if (isBlocked != other.isBlocked) return false
        // List equality compares elements in order, so the same entries in a different order are
        // unequal.
        return isBlockedIn == other.isBlockedIn
    }

    override fun hashCode() = Objects.hash(isBlocked, isBlockedIn)
}
