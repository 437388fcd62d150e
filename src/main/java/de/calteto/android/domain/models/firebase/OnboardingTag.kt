/*
 * Holds an onboarding tag's id, name and seven optional filter lists, and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order and
 * CREATOR reads them back in that same order, so both must change together. Calling isValid first
 * guards getId and getName.
 */
package de.calteto.android.domain.models.firebase

import android.os.Parcel
import android.os.Parcelable

data class OnboardingTag(
    private val id: String?,
    private val name: String?,
    val categories: List<String>?,
    val cities: List<String>?,
    val continents: List<String>?,
    val countries: List<String>?,
    val languages: List<String>?,
    val topics: List<String>?,
    val genres: List<String>?
) : Parcelable {

    fun getId(): String {
        // Throws NullPointerException when id is null; a blank id still passes.
        return id!!
    }

    fun getName(): String {
        return name!!
    }

    /**
     * A tag is valid when it has an id and a name and at least one non-empty filter list.
     */
    fun isValid(): Boolean {
        if (id.isNullOrBlank() || name.isNullOrBlank()) {
            return false
        }

        // For example, a tag whose only non-empty list is cities = ["a"] is valid, while one with
        // every list null or empty is not.
        return listOf(
            categories,
            cities,
            continents,
            countries,
            languages,
            topics,
            genres
        ).any { !it.isNullOrEmpty() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings and lists are written as null markers, so createFromParcel restores them as
     * null rather than empty.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeStringList(categories)
        out.writeStringList(cities)
        out.writeStringList(continents)
        out.writeStringList(countries)
        out.writeStringList(languages)
        out.writeStringList(topics)
        out.writeStringList(genres)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingTag> {
            override fun createFromParcel(parcel: Parcel): OnboardingTag {
                return OnboardingTag(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<OnboardingTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
