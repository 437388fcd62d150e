/*
 * Gson-mapped configuration for a teaser carousel, with each field bound to the JSON key in its
 * SerializedName annotation. Because every constructor parameter has a default, Kotlin gives the
 * class a no-argument constructor, so keys missing from the JSON leave 0 for the paging interval
 * and null for everything else.
 */
package de.calteto.android.data.entities.firebase

import de.calteto.android.data.entities.PlayableEntity
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.TeaserCarouselItem
import com.google.gson.annotations.SerializedName

/**
 * carouselItems is read from the JSON key "items" and is the only property whose name differs from
 * its key; callers must handle the null lists.
 */
data class TeaserCarouselConfigEntity(
        @SerializedName("pagingIntervalSeconds") val pagingIntervalSeconds: Int = 0,

        @SerializedName("headline") val headline: String? = null,
        @SerializedName("subline") val subline: String? = null,

        @SerializedName("buttonLabel") val buttonLabel: String? = null,
        @SerializedName("buttonLabelPrime") val buttonLabelPrime: String? = null,

        @SerializedName("items") val carouselItems: List<TeaserCarouselItem>? = null,

        @SerializedName("playables") val playables: List<PlayableEntity>? = null,

        @SerializedName("buttonTargetType") val buttonTargetType: PlayableType? = null,
        @SerializedName("buttonTargetId") val buttonTargetId: String? = null

)
