/*
 * Drives the full-screen player for podcast episodes, showing skip, speed and download controls
 * and a seek bar with elapsed and remaining time. Position and duration arrive through LiveData
 * handlers on the player view model; each handler stores its value in a field and calls
 * updateSeekBar, which turns positionMillis and durationMillis into a percentage and two time
 * texts. When a new item is selected or the view is refreshed, observeEpisode switches the episode
 * LiveData to the new media and resets the position. The playback speed LiveData for that media
 * updates the speed button. The loaded episode supplies playableId through its parentId.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PlayerViewModel
import app.feedback2.ConfigHolder
import app.data.AppSettings
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.Observer
import alarm.ObserverDispatcher
import app.ads.AdPlacement
import app.di.AppComponentImpl
import app.di.Preconditions
import logging.Logging
import util.Durations
import app.viewmodel.EpisodeViewModel
import com.airbnb.lottie.LottieAnimationView
import de.calteto.android.appbase.ui.views.DownloadButton
import de.calteto.android.appbase.ui.views.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.models.Episode
import de.calteto.getpodcast.R
import java.util.concurrent.TimeUnit

/**
 * [Fragment] to show the full screen player for an [Episode].
 */
class FullScreenPlayerEpisodeFragment : AbstractFullscreenPlayerFragment() {

    lateinit var episodesViewModel: EpisodeViewModel
    /**
     * This LiveData is replaced on every observeEpisode call, and the previous one loses its
     * observers first, so only the current media's episode reaches UpdateHandler3.
     */
    var episodeUpdates: LiveData<Episode?>? = null

    /**
     * Only UpdateHandler3 sets this, and only for non-null loads, so playableId stays null until
     * the first episode arrives.
     */
    @JvmField var episode: Episode? = null
    /**
     * The speed stays zero until the speed LiveData first delivers a value; setPlaybackSpeed
     * stores it, and updateSeekBar passes it on when formatting the remaining time.
     */
    @JvmField var playbackSpeed = 0f

    /**
     * While this is true, updateSeekBar returns at once, so incoming position updates don't move
     * the bar or change the time texts.
     */
    @JvmField var seekInProgress = false

    @JvmField var positionMillis: Long = 0
    @JvmField var durationMillis: Long = 0

    val seekBarListener = SeekBarListener(this)

    override val mediaType: MediaType
        get() = MediaType.EPISODE

    override val playableId: String?
        get() = episode?.parentId

    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get() as AppSettings
        settings = component.settingsHelper.get() as ConfigHolder
        playerViewModel = component.playerController.get() as PlayerViewModel
        viewModelStoreOwner = component.mediaViewModel.get() as ViewModelProvider.Factory
        episodesViewModel = component.playbackViewModel.get() as EpisodeViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val skipForward = binding!!.skipForward as TextView
        skipForward.visibility = View.VISIBLE
        // All four controls share PlayerControlClickListener and are told apart by its number: 0
        // is speed, 1 is download, 2 is skip forward and 3 is skip backward.
        skipForward.setOnClickListener(PlayerControlClickListener(this, 2))

        val skipBackward = binding!!.skipBackward as TextView
        skipBackward.visibility = View.VISIBLE
        skipBackward.setOnClickListener(PlayerControlClickListener(this, 3))

        // Both observers are bound to the view lifecycle, so they stop delivering when the view is
        // destroyed.
        playerViewModel.positionUpdates
            .observe(viewLifecycleOwner, Observer(UpdateHandler()))

        playerViewModel.playbackSession.durationUpdates
            .observe(viewLifecycleOwner, Observer(UpdateHandler2()))

        binding!!.speedBtn
            .setOnClickListener(PlayerControlClickListener(this, 0))

        val downloadBtn = binding!!.downloadButton as DownloadButton

        downloadBtn.setOnClickListener(PlayerControlClickListener(this, 1))
    }

    override val adPresenter: AdPlacement
        get() = AdPlacement.DISPLAY_FULLSCREEN_PODCAST

    override fun initViews() {
        super.initViews()

        // hide the stream buttons
        val streamButton = binding!!.fspEqualizer
        streamButton.visibility = View.GONE
        val favBtn = binding!!.favoriteButton as FavoriteButton
        favBtn.visibility = View.GONE

        // show everything else
        val seekHolder = binding!!.progressContainer
        seekHolder.visibility = View.VISIBLE
        val positionText = binding!!.fspTimeProgress
        positionText.visibility = View.VISIBLE
        val remainingText = binding!!.fspTimeLeftover
        remainingText.visibility = View.VISIBLE

        // The progress bar fills the width minus grid_8dp on each side, has a top margin from its
        // own dimension and has no bottom margin.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimensionPixelSize(R.dimen.grid_8dp)
        params.setMargins(margin,
            resources.getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_margin_top),
            margin,
            0)
        binding!!.progressBarDuration.visibility = View.VISIBLE

        binding!!.progressBarDuration.layoutParams = params

        val padding = resources.getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_padding)
        val paddingY = resources.getDimensionPixelSize(R.dimen.full_screen_player_progress_bar_thumb_half)

        binding!!.progressBarDuration.setPadding(padding, paddingY, padding, paddingY)

        // Drags and progress changes on the bar go to seekBarListener, which was created with this
        // fragment.
        binding!!.progressBarDuration.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun onNewItemSelected(media: MediaDescriptionCompat,
        isLastItem: Boolean) {
        super.onNewItemSelected(media, isLastItem)
        // observeEpisode runs before the duration is read. A null identifier removes the old
        // episode observer without adding a new one.
        val mediaId = Preconditions.getMediaIdentifier(media)
        // new episode/media -> update live data observer
        observeEpisode(mediaId)

        // The duration is taken from the description right away; UpdateHandler2 overwrites it when
        // the session reports a duration.
        durationMillis = Preconditions.getDuration(media)

        mediaId?.run {
            // The !! throws if the view model has no speed LiveData for this media.
            val speedUpdates = playerViewModel.viewContainerProvider.getPlaybackSpeed(this)!!
            speedUpdates.observeForever(ObserverDispatcher(speedUpdates) { speed ->
                // A podcast without a saved speed plays at the player's normal speed.
                setPlaybackSpeed(speed as Float? ?: 1f)
            })
        }
    }

    override fun refreshFullScreenView(firstDraw: Boolean) {
        super.refreshFullScreenView(false)

        // The method returns before touching binding or viewLifecycleOwner, because both need a
        // view.
        if (view == null) {
            return
        }

        observeEpisode(getCurrentMediaIdentifier())

        // With no active queue item or no description, the duration falls back to 0, and
        // updateSeekBar then shows 0 progress.
        durationMillis = activeQueueItem?.description?.let { Preconditions.getDuration(it) } ?: 0L

        val mid = getCurrentMediaIdentifier()
        mid?.run {
            val speedUpdates = playerViewModel.viewContainerProvider.getPlaybackSpeed(this)!!
            speedUpdates.observeForever(ObserverDispatcher(speedUpdates) { speed ->
                // A podcast without a saved speed plays at the player's normal speed.
                setPlaybackSpeed(speed as Float? ?: 1f)
            })
        }

        // Both skip buttons show the same configured length; for example, skipSeconds 30 labels
        // each button "30". Without preferences the labels keep their previous text.
        preferences?.run {
            val skipSeconds = this.skipSeconds.toString()

            binding!!.skipBackward
                .text = skipSeconds
            binding!!.skipForward
                .text = skipSeconds
        }
    }

    fun observeEpisode(mediaIdentifier: MediaIdentifier?) {
        if (view == null) {
            return
        }
        // Old observers are removed before the null check, so a null identifier leaves no episode
        // being observed.
        episodeUpdates?.removeObservers(viewLifecycleOwner)

        if (mediaIdentifier == null) {
            return
        }

        // The position is cleared so that the previous media's position isn't shown against the
        // new episode until a position update arrives.
        positionMillis = 0

        // The repository answers with a Resource; the handler takes the episode it carries.
        episodeUpdates = (episodesViewModel.getEpisodeById(mediaIdentifier.slug) as LiveData<app.data.Resource<*>>)
            .map { it.data as Episode? }
        episodeUpdates!!.observe(viewLifecycleOwner, UpdateHandler3())
    }

    override fun updateMediaElements(metadata: MediaDescriptionCompat?) {
        super.updateMediaElements(metadata)
        updateSeekBar()
    }

    override fun updatePlayElements() {
        super.updatePlayElements()
        updateSeekBar()
    }

    /**
     * Sets the current playback speed.
     *
     * @param playbackSpeed The new playback speed
     */
    fun setPlaybackSpeed(playbackSpeed: Float) {
        this@FullScreenPlayerEpisodeFragment.playbackSpeed = playbackSpeed
        if (context != null) {
            val textView = binding!!.speedBtn
            // The fractional part picks the format: 1.5 % 1 = 0.5 uses playback_speed_comma, while
            // 2.0 % 1 = 0 uses playback_speed. Without a context only the field is updated,
            // because getString and binding need one.
            val remainder = playbackSpeed % 1
            if (remainder != 0f) {
                textView.text = getString(R.string.playback_speed_comma, playbackSpeed)
            } else {
                textView.text = getString(R.string.playback_speed, playbackSpeed)
            }
        }
    }

    override fun onDestroyView() {
        // The episode observer is removed explicitly while viewLifecycleOwner is still available,
        // before the view goes away.
        episodeUpdates?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    fun updateSeekBar() {
        if (this.seekInProgress) return

        val mediaId = getCurrentMediaIdentifier()
        // Only episode media update the bar; any other type, or no current media, leaves the bar
        // and the texts unchanged.
        if (mediaId != null && mediaId.type == MediaType.EPISODE) {
            // Progress is the elapsed percentage, truncated; for example, 30000 ms of 120000 ms
            // gives 25. A duration of 0 or less gives 0, so there is no division by zero.
            val progress = if (durationMillis <= 0L) {
                0
            } else {
                (positionMillis.toDouble() / durationMillis * 100).toInt()
            }

            val logger = Logging.tree
            logger.tag("FullScreenPlayerFragmentEpisode")
            logger.debug("updateSeekbar with positionMillis = [%d], durationMillis = [%d] -> progress [%d]",
                positionMillis,
                durationMillis,
                progress)

            // update seek bar
            if (Preconditions.isAtLeastNougat()) {
                binding!!.progressBarDuration.setProgress(progress, true)
            } else {
                binding!!.progressBarDuration.progress = progress
            }

            // update duration and position
            val positionText = binding!!.fspTimeProgress
            // Elapsed time is shown in whole seconds, truncated from milliseconds; for example,
            // 61999 ms becomes 61 seconds.
            positionText.text = Durations
                .formatDurationSeconds(TimeUnit.MILLISECONDS.toSeconds(positionMillis))

            // update remaining time
            val remainingText = binding!!.fspTimeLeftover
            remainingText.text = Preconditions
                .formatRemainingTime(durationMillis, positionMillis, playbackSpeed)
        }
    }

    private inner class UpdateHandler3 : (Episode?) -> Unit {
        override fun invoke(loadedEpisode: Episode?) {
            // Null results are dropped, so the previously loaded episode and its parentId stay in
            // place.
            if (loadedEpisode == null) {
                return
            }
            this@FullScreenPlayerEpisodeFragment.episode = loadedEpisode
        }
    }

    private inner class UpdateHandler2 : (media.IdNamePair<*, *>?) -> Unit {
        override fun invoke(update: media.IdNamePair<*, *>?) {
            // An update pairs the episode with its duration. A null or non-positive duration is
            // stored as 0, which makes updateSeekBar show 0 progress.
            val duration = update?.name as Long?
            this@FullScreenPlayerEpisodeFragment.durationMillis =
                if (duration != null && duration > 0) duration else 0
            updateSeekBar()
        }
    }

    private inner class UpdateHandler : (media.IdNamePair<*, *>?) -> Unit {
        override fun invoke(state: media.IdNamePair<*, *>?) {
            // Null updates are ignored, so the last known position is kept. An update pairs the
            // media with its position.
            if (state == null) {
                return
            }
            this@FullScreenPlayerEpisodeFragment.positionMillis = state.name as Long
            updateSeekBar()
        }
    }

    override fun showAdLoading(isPaused: Boolean) {
        super.showAdLoading(isPaused)
        // The play button is dimmed only while a view exists, because binding belongs to the view.
        if (view != null) {
            val playBtn = binding!!.fspPlaypause as PlayPauseButton
            playBtn.setDimmed(isPaused)
        }
    }

    override fun releaseViews() {
        if (view != null) {
            // Clears the fspName and fspNowPlaying texts; without a view nothing happens.
            val positionText = binding!!.fspName
            positionText.text = ""

            val durationText = binding!!.fspNowPlaying
            durationText.text = ""
        }
    }

    companion object {
        @JvmField val DEFAULT_VALUE3 = 0

        /** Read by FragmentTabAdapter before it creates the fragment (touches the class only). */
        @JvmField val INIT_MARKER = 0
    }
}
