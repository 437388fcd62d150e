package de.calteto.android.data.entities.firebase

import de.calteto.android.data.entities.PlayableEntity
import de.calteto.android.domain.models.TeaserCarouselItem
import kb.b_2

/**
 * Every field has a default, so any key may be absent. Missing lists stay null rather than empty,
 * and a missing paging interval becomes 0.
 */
data class TeaserCarouselConfigEntity(
        @b_2("pagingIntervalSeconds") val pagingIntervalSeconds: Int = 0,

        @b_2("headline") val headline: String? = null,
        @b_2("subline") val subline: String? = null,

        @b_2("buttonLabel") val buttonLabel: String? = null,
        @b_2("buttonLabelPrime") val buttonLabelPrime: String? = null,

        @b_2("items") val carouselItems: List<TeaserCarouselItem>? = null,

        @b_2("playables") val playables: List<PlayableEntity>? = null

)
