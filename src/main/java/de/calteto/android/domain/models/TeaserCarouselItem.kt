/*
 * Holds one Gson-parsed carousel entry whose fields are all nullable and default to null. headline
 * and category are var, so they can be reassigned after parsing.
 */
package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName

data class TeaserCarouselItem(
    @SerializedName("headline")
    var headline: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("playableId")
    val playableId: String? = null,

    @SerializedName("linkLabel")
    val linkLabel: String? = null,

    @SerializedName("category")
    var category: String? = null
)
