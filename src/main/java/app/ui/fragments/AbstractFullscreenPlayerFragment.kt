package app.ui.fragments

import app.list.CarouselAdapter
import app.ads.AdPlacement
import banner.AdDisplayFragment as AdFragment
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import carousel.CarouselItemListener
import app.carousel.InfiniteAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.m4_2
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ui.binding.FullscreenPlayerBinding
import de.calteto.android.appbase.ui.views.DownloadButton
import de.calteto.android.appbase.ui.views.EqualizerView
import de.calteto.android.appbase.ui.views.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.player.playback.MediaControllerHelper
import de.calteto.getpodcast.R
import extensions.mediaIdentifier
import app.ui.base.BaseActivity as MainHost
import image.blur.BlurTransformation
import java.util.Objects
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.ui.screen.FilterListener
import app.viewmodel.PlaybackViewModel
import app.prime.PrimeViewModel
import scaling.ScaleTransformerBuilder
import app.tracking3.Screen
import tracking.ScreenTracker
import logging.Logging
import app.tracking.events.AnalyticsTracker
import transform.ScaleItemTransformer
import util.AndroidUtils

abstract class AbstractFullscreenPlayerFragment : BasePlayerFragment(), CarouselItemListener,
    FilterListener, player.PlayerHolder {
    var binding: FullscreenPlayerBinding? = null
    @JvmField var currentMedia: MediaDescriptionCompat? = null
    @JvmField var playbackState: PlaybackStateCompat? = null
    @JvmField var isActive = false
    private var pendingPlayId: MediaIdentifier? = null

    private val fullscreenViewModelProvider =
        activityViewModels<PrimeViewModel> { ViewModelProvider.NewInstanceFactory() }
    private val playerViewModelProvider =
        viewModels<PlaybackViewModel> { viewModelStoreOwner!! }
    lateinit var carouselAdapter: CarouselAdapter
    lateinit var carouselAdapterWrapper: InfiniteAdapter
    var viewModelStoreOwner: androidx.lifecycle.ViewModelProvider.Factory? = null

    @DrawableRes
    final override fun getNavigationIconRes(): Int = R.drawable.ic_chevron_down_white

    @StringRes
    final override fun getNavigationDescriptionRes(): Int = android.R.string.cancel

    final override fun createTitleView(): TextView {
        return binding!!.toolbarTitle
    }

    final override fun createToolbar(): Toolbar {
        return binding!!.toolbar
    }

    final override fun createHeaderView(): View? {
        return null
    }

    // Like the header view: no view takes the window insets here.
    final override fun getContentView2(): View? = null

    final override fun getScreenType(): Screen = Screen.FULL_SCREEN_PLAYER

    // A tap on a logo of the carousel adapter opens the playable's detail screen, as choosing an item does.
    final override fun onPlayableClicked(play: Boolean) {
        onItemSelectedByUser(play)
    }

    final override fun isHostReady(): Boolean {
        val host = this.host
        return host != null && (host as MainHost).isReady()
    }

    abstract val mediaType: MediaType

    abstract val adPresenter: AdPlacement

    abstract val playableId: String?

    final override fun isNotCasting(): Boolean {
        return isActive
    }

    abstract fun releaseViews()

    val playbackViewModel: PlaybackViewModel
        get() = playerViewModelProvider.value

    final override fun createPrimaryObserver(): Observer<PlaybackStateCompat?> = Observer { state ->
        playbackState = state
        updatePlayElements()
    }

    final override fun createSecondaryObserver(): Observer<Any?> = Observer {
        updateMediaElements(currentMedia)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Logging.logger.debug("onConfigurationChanged with: newConfig = [%s]", newConfig)

        val context = resources
        val largeScreen = context.getBoolean(R.bool.is_sw600)
        if (largeScreen) {
            if (view != null) {
                Logging.logger.debug("onConfigurationChanged refreshing view")

                requireView().invalidate()

                setupCarousel()
                updateAdBanner()

                refreshFullScreenView(false)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_fullscreen_player, container, false)

        // Looks up a required child view, failing with the resource name of the missing one
        fun <V : View> requireChild(id: Int): V {
            @Suppress("UNCHECKED_CAST")
            return AndroidUtils.findChildViewById(id, view) as V?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val carousel: DiscreteScrollView = requireChild(R.id.carousel)
        val containerAdFsp: FrameLayout = requireChild(R.id.container_ad_fsp)
        val fspBackground: ImageSwitcher = requireChild(R.id.fsp_background)
        val fspEqualizer: EqualizerView = requireChild(R.id.fsp_equalizer)
        val fspNowPlaying: TextView = requireChild(R.id.fsp_now_playing)
        val fspTimeLeftover: TextView = requireChild(R.id.fsp_time_leftover)
        val fspTimeProgress: TextView = requireChild(R.id.fsp_time_progress)
        val contentContainer: LinearLayout = requireChild(R.id.fullscreen_content_container)
        val controllersContainer: LinearLayout = requireChild(R.id.fullscreen_controllers_container)
        val descriptionContainer: LinearLayout = requireChild(R.id.fullscreen_description_container)
        val download: DownloadButton = requireChild(R.id.fullscreen_download)
        val episodeButtonContainer: RelativeLayout = requireChild(R.id.fullscreen_episode_button_container)
        val favorite: FavoriteButton = requireChild(R.id.fullscreen_favorite)
        val more: LottieAnimationView = requireChild(R.id.fullscreen_more)
        val playPause: PlayPauseButton = requireChild(R.id.fullscreen_playpause)
        val progressContainer: FrameLayout = requireChild(R.id.fullscreen_progress_container)
        val skipBackward: TextView = requireChild(R.id.fullscreen_skip_backward)
        val skipForward: TextView = requireChild(R.id.fullscreen_skip_forward)
        val name: TextView = requireChild(R.id.name)
        val progressBarDuration: AppCompatSeekBar = requireChild(R.id.progress_bar_duration)
        val speedBtn: TextView = requireChild(R.id.speedBtn)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val toolbarTitle: TextView = requireChild(R.id.toolbar_title)

        val root = view as CoordinatorLayout
        binding = FullscreenPlayerBinding(
            root, carousel, containerAdFsp, fspBackground, fspEqualizer, fspNowPlaying,
            fspTimeLeftover, fspTimeProgress, contentContainer, controllersContainer,
            descriptionContainer, download, episodeButtonContainer, favorite, more, playPause,
            progressContainer, skipBackward, skipForward, name, progressBarDuration, speedBtn,
            toolbar, toolbarTitle
        )

        return root
    }

    override fun onDestroyView() {
        isActive = false
        cancelAutoProgress()
        releaseViews()

        super.onDestroyView()

        binding = null
    }

    final override fun onPause() {
        super.onPause()

        fullscreenViewModelProvider.value.billingState.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logging.logger.debug("onViewCreated with: savedInstanceState = [%s]", AndroidUtils.bundleToString(savedInstanceState))

        super.onViewCreated(view, savedInstanceState)

        setupCarousel()
        initViews()

        refreshFullScreenView(true)

        if (!ImageLoader.isHidingTime()) {
            fullscreenViewModelProvider.value
                    .billingState
                    .observe(viewLifecycleOwner) {
                        this.updateAdBanner()
                    }
        }

        playerViewModel.queueUpdates.observe(viewLifecycleOwner) { list ->
            this.updateQueue(list as List<MediaSessionCompat.QueueItem>?)
        }
    }

    final override fun onItemSelectedByUser(selected: Boolean) {
        openPlayerScreen()
        openDetailScreen()
    }

    fun openPlayerScreen() {
        AnalyticsTracker.trackModuleInteraction(requireContext(), Module.PLAYER_FULLSCREEN)
    }

    fun openDetailScreen() {
        val type = mediaType
        val playableId = this.playableId
        Logging.logger.debug("openDetailScreen with type = [%s], playableId = [%s]", type, playableId)
        if (playableId != null) {
            navigationListener.navigateToHostWithBundle(
                if (type == MediaType.EPISODE) R.id.nav_fragment_podcast_detail else R.id.nav_fragment_station_detail,
                m4_2.d(
                    PlayableIdentifier(playableId, if (type == MediaType.EPISODE) PlayableType.PODCAST else PlayableType.STATION),
                    false, true, false, false
                )
            )
        }
    }

    fun updateAdBanner() {
        if (ImageLoader.isAdsDisabled()) {
            binding!!.containerAdFsp.visibility = View.GONE
        } else {
            val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_AD_TAG")
            val adFragment = fragment as? AdFragment
            adFragment?.loadAd()
        }
    }

    open fun refreshFullScreenView(isFullRefresh: Boolean) {
        Logging.logger.verbose("refreshFullScreenView on [%s] with: mActive = [%s], hasView = [%s]", mediaType, isActive, view != null)

        val queueItem = activeQueueItem

        if ((isFullRefresh || isActive) && view != null && queueItem != null) {
            currentMedia = queueItem.description

            val mediaQueue = playerViewModel.queueUpdates.value as List<MediaSessionCompat.QueueItem>?
            updateQueue(mediaQueue)

            updateMediaElements(queueItem.description)

            updatePlayElements()
        }

        val pendingId = pendingPlayId
        if (pendingId != null) {
            Logging.logger.info("There was a pending play request for [$pendingId], playing now")
            playMedia(pendingPlayId)
        }
    }

    final override fun onToolbarNavigationClicked(v: View) {
        val fragmentActivity = activity
        fragmentActivity?.onBackPressed()
    }

    final override fun playMedia(mediaId: MediaIdentifier?) {
        Logging.logger.debug("onPlayClicked with: mediaId = [%s]", mediaId)

        if (activity == null) {
            Logging.logger.warn("onPlayClicked: Activity not ready")
            return
        }

        AnalyticsTracker.trackModulePlay(requireContext(), Module.PLAYER_FULLSCREEN)

        val item = playerViewModel.playbackSession.getQueueItem(mediaId)
        if (item == null) {
            Logging.logger.info("onPlayClicked in FSP but media not ready")
            return
        }

        val activity = requireActivity()
        val controller = MediaControllerCompat.getMediaController(activity)
        if (controller == null) {
            // The controller is not ready yet, remember the request for later
            pendingPlayId = mediaId
        } else {
            pendingPlayId = null
            startPlay(item.description)
        }
    }

    open fun updateMediaElements(media: MediaDescriptionCompat?) {
        Logging.logger.debug("updateMediaElements called with media [%s]", media)
        if (media == null) {
            return
        }

        // Handle some base state in the play button
        val playPauseButton = binding!!.fspPlaypause
        playPauseButton.mediaIdentifier = media.mediaIdentifier
        playPauseButton.playPauseListener = this

        // Update the background image
        updateBackground(media)

        // Update media elements [Now playing]
        val title = media.title?.toString()
        binding!!.fspName.text = title

        val adPlaceHolder = playerViewModel.inStreamMetadataUpdates.value as media.IdNamePair<*, *>?
        val adDisplayable = (if (adPlaceHolder != null && Objects.equals(media.mediaIdentifier, adPlaceHolder.id)) adPlaceHolder.name else media.subtitle) as String?
        updateNowPlaying(adDisplayable)
    }

    final override fun onPlaybackStopped() {
        if (view != null) {
            // Make sure we set the correct neutral state if we stop playback
            binding!!.fspPlaypause.setPaused()
        }

        MediaControllerHelper.stopPlaybackService(requireActivity())
    }

    fun updateQueue(queue: List<MediaSessionCompat.QueueItem>?) {
        Logging.logger.debug("updateQueue with: queue = %s", queue)

        if (queue.isNullOrEmpty()) {
            return
        }

        val identifier = queue[0].description.mediaIdentifier
        if (identifier?.type != mediaType) {
            return
        }

        updateCarousel(queue)
        setToolbarTitle(queueDisplayTitle)
    }

    fun updateNowPlaying(nowPlaying: String?) {
        if (nowPlaying != null) {
            val desc = nowPlaying.replace("\n", " ")
            if (!Objects.equals(binding!!.fspNowPlaying.text, desc)) {
                Logging.logger.debug("updateNowPlaying called with: nowPlaying = [%s]", desc)
                binding!!.fspNowPlaying.text = desc
            }
        }
    }

    open fun updatePlayElements() {
        Logging.logger.debug("updatePlayElements with mLastPlaybackStateUpdate = [%s]", playbackState)

        if (playbackState == null || activeQueueItem == null || view == null) {
            return
        }

        // Cancel any scheduled auto progress before updating the play state
        cancelAutoProgress()

        val updateItemId = playbackState!!.activeQueueItemId

        // Only if the currently playing ID is equal to the current queue item id
        val idsAreEqual = updateItemId == activeQueueItem!!.queueId
        if (idsAreEqual) {
            val state = playbackState!!.state
            binding!!.fspEqualizer.setPlayPause(state)
            binding!!.fspPlaypause.onPlaybackStateChanged(state)
        } else {
            binding!!.fspPlaypause.setPaused()
            binding!!.fspEqualizer.setPlayPause(false)
        }
    }

    open fun onNewItemSelected(media: MediaDescriptionCompat, openFullscreenPlayer: Boolean) {
        Logging.logger.debug("onNewItemSelected: [%s]", media)

        currentMedia = media

        if (view != null) {
            val playPauseButton = binding!!.fspPlaypause
            playPauseButton.mediaIdentifier = media.mediaIdentifier
            playPauseButton.playPauseListener = this
            updateMediaElements(media)
        }

        var startedPlay = false
        // In case item differs from the item being played currently, play this one, otherwise, don't
        val activity = activity
        if (activity != null && MediaControllerHelper.isControllerConnected(activity)) {
            val currentMediaIdentifier = getCurrentMediaIdentifier()
            if (currentMediaIdentifier == null || currentMediaIdentifier != media.mediaIdentifier) {
                // When this item is not playing, start playing this one
                startPlay(media)
                startedPlay = true
            }
        }

        if (openFullscreenPlayer) {
            if (startedPlay) {
                AnalyticsTracker.trackModulePlay(requireContext(), Module.PLAYER_FULLSCREEN)
            } else {
                openPlayerScreen()
            }
        }
    }

    fun startPlay(media: MediaDescriptionCompat) {
        Logging.logger.debug("startPlay with: media = [%s]", media)

        val playableIdentifier = media.mediaIdentifier
        if (playableIdentifier != null) {
            playbackViewModel.setTargetIdentifier(playableIdentifier)
            playbackViewModel.queueData.removeObservers(viewLifecycleOwner)
            playbackViewModel.stationMediaUrl.removeObservers(viewLifecycleOwner)

            if (playableIdentifier.type == MediaType.EPISODE) {
                playbackViewModel.queueData.observe(viewLifecycleOwner) {
                    playMediaIfQueued(media)
                }
            } else {
                playbackViewModel.stationMediaUrl.observe(viewLifecycleOwner) {
                    playMediaIfQueued(media)
                }
            }
        }
    }

    final override fun onPlaybackRequested() {
        if (isActive && activity != null) {
            setupToolbar()
            updateAdBanner()

            Logging.logger.debug("onScreenSelectedByUser called on [%s]", this)
            ScreenTracker.trackScreenChange(requireActivity(), Screen.FULL_SCREEN_PLAYER)
        }
    }

    open fun initViews() {
        binding!!.fspName.setOnClickListener { v: View? -> openPlayerScreen() }
        binding!!.fspNowPlaying.isSelected = true

        // Create the image switcher 'inAnimation' and 'outAnimation' animations
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)

        // Make sure we "clear" any previous BG
        binding!!.fspBackground.tag = null
        binding!!.fspBackground.setFactory(ImageSwitcherFactory(this, 0))
        // Assign animations
        binding!!.fspBackground.inAnimation = fadeIn
        binding!!.fspBackground.outAnimation = fadeOut
    }

    private fun updateBackground(media: MediaDescriptionCompat?) {
        Logging.logger.debug("updateBackground called with: media = [%s]", media)

        val logoUri = media?.iconUri
        val activity = activity
        if (view != null && activity is FragmentActivity) {
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) && logoUri != null) {
                val alreadyLoadedUri = binding!!.fspBackground.tag
                // Skip if this image is already shown
                if (alreadyLoadedUri != logoUri) {
                    val fspBackground = binding!!.fspBackground
                    Glide.with(activity)
                        .load(logoUri)
                        .transform(BlurTransformation(activity))
                        .dontAnimate()
                        .listener(GlideLoadListener(fspBackground, logoUri, 1) as com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>)
                        .submit()
                }
            }
        }
    }

    final override fun updateFetchingState(isFetching: Boolean) {
        if (isFetching) {
            if (view != null) {
                requireView().removeCallbacks(autoProgressRunnable)
            }
        } else {
            if (isActive && preferences.isAutoProgress) {
                scheduleAutoProgress()
            }
        }
    }

    fun cancelAutoProgress() {
        if (isActive && playbackState != null && playbackState!!.state == PlaybackStateCompat.STATE_PLAYING && preferences.isAutoProgress) {
            // Keep auto progress scheduled while playing with auto progress enabled
            scheduleAutoProgress()
        } else {
            if (view != null) {
                requireView().removeCallbacks(autoProgressRunnable)
            }
        }
    }

    fun scheduleAutoProgress() {
        if (view != null) {
            requireView().removeCallbacks(autoProgressRunnable)
            requireView().postDelayed(autoProgressRunnable,
                    TimeUnit.SECONDS.toMillis(preferences.autoProgressSeconds))
        }
    }

    private val autoProgressRunnable = Runnable {
        activity?.let { MediaControllerCompat.getMediaController(it)?.transportControls?.skipToNext() }
    }

    fun setupCarousel() {
        carouselAdapter = CarouselAdapter(requireContext(), this)
        carouselAdapterWrapper = InfiniteAdapter(carouselAdapter)

        // Update carousel
        binding!!.carousel.adapter = carouselAdapterWrapper
        binding!!.carousel.setOffscreenItems(10)
        binding!!.carousel.setOverScrollEnabled(true)
        val transformerBuilder = ScaleTransformerBuilder()
        transformerBuilder.maxScale = 1.0f
        val transformer = transformerBuilder.transformer as ScaleItemTransformer
        transformer.minScale = 0.791f
        transformer.maxMinDiff = 1.0f - 0.791f
        binding!!.carousel.setItemTransformer(transformer)
        if (!binding!!.carousel.q1.contains(this)) {
            binding!!.carousel.q1.add(this)
        }
    }

    private fun updateCarousel(queue: List<MediaSessionCompat.QueueItem>) {
        Logging.logger.debug("updateCarousel called")
        if (queue.isEmpty()) {
            return
        }

        val items = carouselAdapter.items
        var changed = true
        if (queue.size == items.size) {
            changed = false
            for (i in queue.indices) {
                if (!Objects.equals(queue[i].description.mediaIdentifier,
                        (items[i] as MediaSessionCompat.QueueItem).description.mediaIdentifier)) {
                    changed = true
                    break
                }
            }
        }

        if (changed) {
            val adapter = carouselAdapter
            adapter.items.clear()
            adapter.items.addAll(queue)
            adapter.notifyDataSetChanged()

            for (item in queue) {
                // Pre-load images for carousel
                val iconUri = item.description.iconUri
                Logging.logger.tag("GlideUtils")
                Logging.logger.debug("applyBlurAndPreLoad called with: logoUri = [%s]", iconUri)
                val context = context
                if (context != null) {
                    Glide.with(this)
                        .load(iconUri)
                        .transform(BlurTransformation(context))
                        .submit()
                }
            }

            onPlaybackItemChanged(queue, false)
        }
    }

    val activeQueueItem: MediaSessionCompat.QueueItem?
        get() = playerViewModel.activeQueueItem

    fun getCurrentMediaIdentifier(): MediaIdentifier? {
        return activeQueueItem?.description?.mediaIdentifier
    }

    fun playMediaIfQueued(media: MediaDescriptionCompat) {
        val activity = requireActivity()

        // The queue is ready if the controller has queue items and a queue title
        val mediaController: MediaControllerCompat? = MediaControllerCompat.getMediaController(activity)
        var queueReady = false
        if (mediaController != null && mediaController.transportControls != null) {
            queueReady = !(mediaController.queue == null
                    || mediaController.queue.isEmpty()
                    || TextUtils.isEmpty(mediaController.queueTitle))
        } else {
            Logging.logger.tag("i")
            Logging.logger.warn("Checking queue for activity [%s] but controller was not ready: [%s]", activity, mediaController)
        }
        if (!queueReady) {
            MediaControllerHelper.setQueue(activity, queueDisplayTitle,
                    playerViewModel.queueUpdates.value as List<MediaSessionCompat.QueueItem>?)
        }

        val successfulQueueResume = MediaControllerHelper.resumeQueue(requireActivity(), media, playerListener)
        if (!successfulQueueResume) {
            onPlaybackStopped()
        }
    }

    /**
     * @param queue  Updated queue
     * @param smooth Should the carousel scrolling be smooth
     */
    fun onPlaybackItemChanged(queue: List<MediaSessionCompat.QueueItem>?, smooth: Boolean) {
        Logging.logger.debug("onPlaybackItemChanged with: smooth = [%s], queueSize = [%d]", smooth, queue?.size)

        if (view == null || queue == null || carouselAdapterWrapper.itemCount < 1) {
            return
        }

        var position = -1
        val state = playbackState
        if (state != null) {
            val activeQueueItemId = state.activeQueueItemId
            var queuePosition = -1
            for (item in queue) {
                if (item.queueId == activeQueueItemId) {
                    queuePosition = queue.indexOf(item)
                    break
                }
            }

            if (queuePosition != -1) {
                if (queuePosition >= carouselAdapter.itemCount) {
                    Logging.logger.error("Adapter [%d] and list [%d] don't agree about current size, data error",
                            carouselAdapter.itemCount, queue.size)
                    queuePosition = carouselAdapter.itemCount - 1
                }

                // Find the carousel position closest to the current one that shows the queue position
                val wrapper = carouselAdapterWrapper
                val wrapped = wrapper.wrapped
                if (queuePosition >= wrapped.itemCount) {
                    throw IndexOutOfBoundsException(String.format(Locale.US,
                            "requested position is outside adapter's bounds: position=%d, size=%d",
                            queuePosition, wrapped.itemCount))
                }
                position = wrapper.layoutManager.currentPosition
                val currentRealPosition = wrapper.getRealPosition(position)
                if (queuePosition != currentRealPosition) {
                    val difference = queuePosition - currentRealPosition
                    val directPosition = position + difference
                    val wrappedPosition = (if (queuePosition > currentRealPosition) difference - wrapped.itemCount
                            else difference + wrapped.itemCount) + position
                    val directDistance = abs(position - directPosition)
                    val wrappedDistance = abs(position - wrappedPosition)
                    position = if (if (directDistance == wrappedDistance) directPosition > position else directDistance < wrappedDistance) {
                        directPosition
                    } else {
                        wrappedPosition
                    }
                }
                Logging.logger.debug("Exiting findPositionOfActiveMediaInCarousel() with: [%s]", queuePosition)
            } else {
                Logging.logger.debug("Exiting findPositionOfActiveMediaInQueue() with: UNKNOWN_ID")
            }
        }

        if (position == -1) {
            Logging.logger.error("onPlaybackItemChanged: Data error, the queue [%s] does not contain active id [%s]", queue, playbackState)
            return
        }

        val carouselPosition = carouselAdapterWrapper.getRealPosition(position)
        val carouselActual = carouselAdapterWrapper.getRealPosition(carouselAdapterWrapper.layoutManager.currentPosition)

        Logging.logger.verbose("onPlaybackItemChanged to position [%d] with real [%d], current [%d]", position, carouselPosition, carouselActual)

        if (position != 0) {
            var scrollSmoothly = false
            if (smooth) {
                val itemCount = binding!!.carousel.layoutManager?.itemCount
                if (itemCount != null && itemCount > position) {
                    scrollSmoothly = true
                }
            }
            if (scrollSmoothly) {
                binding!!.carousel.smoothScrollToPosition(position)
            } else {
                binding!!.carousel.scrollToPosition(position)
            }
        } else {
            val item = activeQueueItem
            if (item != null) {
                updateMediaElements(item.description)
            }
        }
    }

    val queueDisplayTitle: String
        get() {
            var queueTitle: String? = playerViewModel.playbackSession.queueTitle
            if (queueTitle.isNullOrBlank()) {
                queueTitle = if (mediaType == MediaType.STATION) {
                    getString(R.string.word_stations)
                } else {
                    getString(R.string.word_episodes)
                }
            } else {
                val playingContextTitle = playerViewModel.playbackSession.queueTitle
                if (playingContextTitle.startsWith("#EpisodeList#")) {
                    queueTitle = getString(R.string.word_episodes)
                }
            }
            return queueTitle!!
        }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
