/*
 * Holds the Gson-parsed settings for a teaser carousel: paging interval, texts, button labels,
 * button target, items and playables. Every property has a default, so Kotlin generates a
 * no-argument constructor. Gson can use it, and keys absent from the JSON then keep 0 or null.
 */
package de.calteto.android.domain.models

import com.google.gson.annotations.SerializedName
import de.calteto.android.domain.consts.PlayableType

data class TeaserCarouselConfig(

    @SerializedName("pagingIntervalSeconds")
    val pagingIntervalSeconds: Int = 0,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("subline")
    val subline: String? = null,

    @SerializedName("buttonLabel")
    val buttonLabel: String? = null,

    @SerializedName("buttonLabelPrime")
    val buttonLabelPrime: String? = null,

    @SerializedName("items")
    val carouselItems: List<TeaserCarouselItem>? = null,

    @SerializedName("playables")
    val playables: List<Playable>? = null,

    @SerializedName("buttonTargetType")
    val buttonTargetType: PlayableType? = null,

    @SerializedName("buttonTargetId")
    val buttonTargetId: String? = null
)
