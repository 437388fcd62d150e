/*
 * Shows a podcast teaser carousel whose pages come from the config's CMS carousel items, enriched
 * with catalogue data. Each config emission goes through processCarousel, which calls bindHeader
 * and prepareCarouselItems. prepareCarouselItems fetches the full podcasts for the item IDs and
 * rebuilds the pager on every emission of that fetch. podcastsLiveData keeps the fetch so its
 * observers can be removed when the view is destroyed.
 */
package app.teaser.carousel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import app.data.Resource
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.android.domain.models.TeaserCarouselItem
import de.calteto.getpodcast.R
import logging.Logging
import app.tracking2.TrackableModule
import ui.state.LoadingState

/**
 * Teaser carousel showing podcasts
 */
class PodcastsFragment : TeaserCarouselFragment() {

    private var podcastsLiveData: LiveData<Resource<List<Playable>>>? = null

    override fun getStateStore(): TrackableModule {
        return Module.TEASER_CAROUSEL_PODCASTS
    }

    override fun onDestroyView() {
        // Runs before super, so the fetch observer is detached before the base class clears the
        // binding it uses.
        podcastsLiveData?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (listViewModel.externalListRepository.fetchPodcastTeaserCarousel() as LiveData<TeaserCarouselConfig?>)
            .observe(viewLifecycleOwner) { data: TeaserCarouselConfig? -> processCarousel(data!!) }
    }


    override fun bindHeader(teaserCarouselData: TeaserCarouselConfig) {
        super.bindHeader(teaserCarouselData)
        val binding = binding!!
        binding.header.icon.setImageResource(R.drawable.ic_podcast_green_18)
        val shareText = binding.header.subtitle
        shareText.visibility = View.GONE
    }

    override fun prepareCarouselItems(config: TeaserCarouselConfig) {
        Logging.logger.verbose("prepareCarouselItems called with: config = [%s]", config)
        val carouselItems = config.carouselItems
        val items: List<TeaserCarouselItem>? = if (carouselItems != null) {
            // Items without a playable ID are dropped before pages are counted. For example, items
            // A, blank, B leave two pages, for A and B.
            carouselItems.filter {
                !it.playableId.isNullOrBlank()
            }
        } else {
            null
        }

        if (items == null || items.isEmpty()) {
            Logging.logger.warn("Cannot show Podcasts without valid items")
            hideTeaser()
            return
        }

        // Collecting into a set fetches each ID once, so two items with the same podcast ID share
        // one fetched playable. The assertion holds because of the filter above.
        val podcastIds = items.mapTo(HashSet()) { item -> item.playableId!! }
        podcastsLiveData = playableViewModel.playableRepositoryFull.fetchFullPlayables(
            podcastIds,
            PlayableType.PODCAST
        ) as LiveData<Resource<List<Playable>>>
        podcastsLiveData!!.observe(viewLifecycleOwner) { resource: Resource<List<Playable>>? ->
            val p = resource?.data
            // Set up carousel binding
            binding!!.pager.setSize(items.size)
            binding!!.pager.setCarouselViewListener { position ->
                val podcast = items[position]
                // While the fetch has no data, or for an ID it did not return, playable is null
                // and the page keeps only its CMS texts.
                val playable = p?.find { it.id == podcast.playableId }

                // The item and its go button open the podcast, as the teaser's button does.
                bindItemClickListeners(binding!!.pager.getView(position), PlayableType.PODCAST, podcast.playableId!!, true)

                // CMS data
                setTextsOnItem(
                    binding!!.pager.getView(position),
                    podcast.playableId,
                    podcast.headline, podcast.text,
                    podcast.linkLabel
                )

                // Catalogue data (if found)
                if (playable != null) {
                    // Overwrites the CMS texts. Because setTextsOnItem removes the earlier pending
                    // layout listener on the description, only this description is applied after
                    // layout.
                    setTextsOnItem(
                        binding!!.pager.getView(position),
                        podcast.playableId,
                        playable.title, playable.description,
                        podcast.linkLabel
                    )
                }
            }

            // Start carousel
            binding!!.pager.b()
            notifyState(LoadingState.CONTENT)
        }
    }

    companion object
}
