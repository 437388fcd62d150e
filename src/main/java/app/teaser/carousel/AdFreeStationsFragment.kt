/*
 * Shows a teaser carousel of ad-free radio stations, built on the shared carousel base. Each
 * emission of the ad-free stations config goes to processCarousel, which calls back into
 * bindHeader and prepareCarouselItems. prepareCarouselItems stores the config's playables in
 * stations. The pager callbacks and the tablet branch of navigateToDetail read that list later. On
 * phones every navigation to detail becomes the prime offer instead; on tablets it opens the
 * station detail and queues all stations in the player.
 */
package app.teaser.carousel

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import billing.BillingState
import com.google.android.gms.internal.measurement.m4_2
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.getpodcast.R
import app.deeplink.DeepLinkEventListener
import app.deeplink.NavigationTarget
import app.navigation.HostNavigator
import device.DeviceUtils
import logging.Logging
import androidx.navigation.Navigation
import app.tracking2.TrackableModule
import ui.state.LoadingState
import app.tracking.events.AnalyticsTracker
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.data.Resource

/**
 * Shows the ad-free stations teaser
 */
class AdFreeStationsFragment : TeaserCarouselFragment() {
    /**
     * Set only by prepareCarouselItems. If a tablet click reads it before any non-empty config has
     * arrived, it throws because the property is still uninitialized.
     */
    private lateinit var stations: List<Playable>

    override fun bindHeader(teaserCarouselData: TeaserCarouselConfig) {
        super.bindHeader(teaserCarouselData)
        val binding = binding!!
        binding.header.icon.setImageResource(R.drawable.ic_radio_prime)
        binding.header.icon.visibility = View.VISIBLE

        // Highlight the subtitle in Prime color
        val shareText = binding.header.subtitle
        shareText.setTextColor(ContextCompat.getColor(requireContext(), R.color.prime))
        // The subtitle acts as a second button with the teaser button's target. Target type and ID
        // are dereferenced only on click, so a config without them throws when the subtitle is
        // pressed, not when it is bound.
        shareText.setOnClickListener {
            this@AdFreeStationsFragment.navigateToDetail(
                teaserCarouselData.buttonTargetType!!,
                teaserCarouselData.buttonTargetId!!,
                true
            )
        }
    }

    override fun getStateStore(): TrackableModule {
        return Module.TEASER_CAROUSEL_AD_FREE_STATIONS
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call hides the teaser first. A null resource or missing data becomes an empty
        // config, which processCarousel answers by hiding the teaser again.
        super.onViewCreated(view, savedInstanceState)
        // Every emission rebuilds the carousel from the latest config.
        (listViewModel.externalListRepository.fetchAdFreeStations() as LiveData<Resource<TeaserCarouselConfig?>>)
            .observe(viewLifecycleOwner) { data: Resource<TeaserCarouselConfig?>? ->
                processCarousel(
                    data?.data ?: TeaserCarouselConfig()
                )
            }
    }

    override fun prepareCarouselItems(config: TeaserCarouselConfig) {
        Logging.logger.verbose("prepareCarouselItems called with: config = [%s]", config)
        val playables = config.playables
        // processCarousel also lets through a config that has only carousel items, so a config
        // without playables is turned away here.
        if (playables == null || playables.isEmpty()) {
            Logging.logger.warn("Cannot show AdFreeStations without valid playables")
            hideTeaser()
            return
        }

        stations = playables

        // Set up carousel binding
        binding!!.pager.setSize(stations.size)
        // Pages are bound by position into stations, so the size set above must match that list.
        // The title is passed twice: once as the logging label and once as the headline.
        binding!!.pager.setCarouselViewListener { position ->
            val station = stations[position]
            bindItemClickListeners(binding!!.pager.getView(position), PlayableType.STATION, station.id, true)
            setTextsOnItem(
                binding!!.pager.getView(position),
                station.title, station.title, station.description,
                null
            )
        }
        binding!!.pager.b()

        // Observe billing state
        BillingState.purchaseState.observe(viewLifecycleOwner) { binding?.pager?.b() }
        notifyState(LoadingState.CONTENT)
    }

    override fun navigateToDetail(type: PlayableType, playableId: String, autoplay: Boolean) {
        // Phones ignore the given type and ID. Tablets always open the station detail, whatever
        // type was passed, and do not use the autoplay parameter.
        if (!DeviceUtils.isTablet()) {
            unlockPrime()
        } else {
            // Start station detail
            val detailTypeId = PlayableType.STATION
            Navigation.findNavController(requireView()).navigate(
                R.id.nav_fragment_station_detail,
                m4_2.d(
                    PlayableIdentifier(playableId, detailTypeId),
                    shouldAutostartStation(detailTypeId, DisplayType.CAROUSEL),
                    false,
                    false,
                    true
                ),
                m4_2.d
            )

            // Enqueue all available playables
            playerViewModel.queueItems = stations
            // The header title, set from the config headline by bindHeader, becomes the player's
            // media ID.
            playerViewModel.mediaId = binding!!.header.titleView.text?.toString()
        }
    }

    /**
     * Starts or stops the teaser's auto play (a click on the teaser stops it).
     */
    fun setTeaserActive(active: Boolean) {
        if (active) {
            resumeAutoPlay()
        } else {
            pauseAutoPlay()
        }
    }

    /**
     * Offers prime, as a click on the teaser does on phones.
     */
    fun showPrimeOffer() {
        unlockPrime()
    }

    /**
     * The host activity must implement both DeepLinkEventListener and HostNavigator. If it is not
     * a DeepLinkEventListener, the first cast throws before any tracking runs. If it is not a
     * HostNavigator, the second cast throws only after the tracking calls.
     */
    private fun unlockPrime() {
        // The host activity has to handle deep link events
        val listener = activity as DeepLinkEventListener
        AnalyticsTracker.trackPrimeCampaignAdFreeStation(requireContext(), true)
        AnalyticsTracker.logCall("trackPrimeUnlock")
        Analytics.logEvent(context, "unlock_prime", null)
        (listener as HostNavigator).openList(NavigationTarget.PRIME_LAYER, true)
    }

    companion object
}
