/*
 * Fullscreen player for stations. It gets its dependencies from the app component, hides the
 * duration bar and wires the more button, the favorite button and a bottom sheet of sleep-timer,
 * alarm and share actions to PlayerActionClickListener, each with its own action code. When a new
 * item is selected or the view is refreshed, it switches the observed LiveData to the full station
 * record for the current media identifier's slug. One dispatcher observes that LiveData for the
 * view lifecycle. playableId and the observed record both derive from that slug.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PlayerViewModel
import app.feedback2.ConfigHolder
import app.data.AppSettings
import android.support.v4.media.MediaDescriptionCompat
import android.view.View
import androidx.lifecycle.LiveData
import app.ads.AdPlacement
import app.di.AppComponentImpl
import extensions.mediaIdentifier
import app.review.LiveDataDispatcher
import app.sheet.ActionBottomSheet
import app.ui.widget.AnimationEndListener
import app.viewmodel.PlayableViewModel
import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.getpodcast.R
import logging.Logging
import ui.actions.ActionItem

class StationPlayerFragment : AbstractFullscreenPlayerFragment() {
    //region Fields
    override val mediaType = MediaType.STATION
    /**
     * Null when no media identifier is current.
     */
    override val playableId: String?
        get() {
            val currentMediaIdentifier = getCurrentMediaIdentifier()
            return currentMediaIdentifier?.slug
        }
    override val adPresenter: AdPlacement
        get() = AdPlacement.DISPLAY_FULLSCREEN_STATION

    /**
     * Assigned in injectDependencies; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPlayableViewModel: PlayableViewModel

    /**
     * Stays null when initViews runs without a context.
     */
    var bottomSheet: ActionBottomSheet? = null

    private var playableLiveData: LiveData<*>? = null

    /**
     * A single instance, so removeObserver finds the one registered in observePlayable.
     */
    private val playableObserver = LiveDataDispatcher(this, 6)

    //endregion

    //region Lifecycle
    override fun injectDependencies(component: AppComponentImpl) {
        // Each provider result is cast to the expected type; a mismatch throws ClassCastException
        // during injection.
        preferences = component.preferences.get() as AppSettings
        settings = component.settingsHelper.get() as ConfigHolder
        playerViewModel = component.playerController.get() as PlayerViewModel
        viewModelStoreOwner = component.mediaViewModel.get() as ViewModelProvider.Factory
        mPlayableViewModel = component.adsController.get() as PlayableViewModel
    }

    override fun initViews() {
        super.initViews()

        // no seekbar
        binding!!.progressBarDuration.setVisibility(View.INVISIBLE)

        binding!!.moreButton.setVisibility(View.VISIBLE)

        binding!!.moreButton.addAnimatorListener(AnimationEndListener(
                binding!!.moreButton, 1))

        bottomSheet = createBottomSheet(this)

        // The shared listener receives a distinct code for each source: more button 0, favorite 1,
        // bottom sheet 2.
        binding!!.moreButton.setOnClickListener(PlayerActionClickListener(this, LISTENER_ONCLICK_ANIM))

        binding!!.favoriteButton.visibility = View.VISIBLE
        binding!!.favoriteButton.setOnClickListener(PlayerActionClickListener(this, LISTENER_ONCLICK_FAV))
    }

    override fun onNewItemSelected(mediaItem: MediaDescriptionCompat,
                                   startAutoPlay: Boolean) {
        super.onNewItemSelected(mediaItem, startAutoPlay)

        observePlayable(mediaItem.mediaIdentifier)
    }

    public override fun refreshFullScreenView(triggerAutoPlay: Boolean) {
        // The superclass always receives false here, whatever triggerAutoPlay is.
        super.refreshFullScreenView(false)

        observePlayable(getCurrentMediaIdentifier())
    }

    private fun observePlayable(forIdentifier: MediaIdentifier?) {
        // Without a view, viewLifecycleOwner would throw, so observing is skipped.
        if (view == null) {
            return
        }

        // A null identifier removes the old observer and attaches nothing new.
        playableLiveData?.removeObserver(playableObserver)

        forIdentifier?.let {
            // The slug is wrapped as a STATION PlayableIdentifier before the lookup.
            playableLiveData = mPlayableViewModel.getFullPlayableById(
                    PlayableIdentifier(it.slug, PlayableType.STATION))
            playableLiveData!!.observe(viewLifecycleOwner, playableObserver)
        }
    }

    override fun onDestroyView() {
        // Removed explicitly before the superclass teardown, although the view lifecycle would
        // also detach it.
        playableLiveData?.removeObserver(playableObserver)

        super.onDestroyView()
    }

    private fun createBottomSheet(fragment: StationPlayerFragment): ActionBottomSheet? {
        Logging.logger.tag(TAG)
        Logging.logger.debug("createBottomSheet called")

        if (context == null) return null

        // The sheet lists sleep timer, alarm and share, in that order.
        val items = listOf(
                ActionItem(BottomSheetActionItem.SLEEPTIMER,
                           getString(R.string.bottomsheet_sleeptimer),
                           R.drawable.ic_bottomsheet_sleeptimer_24dp),
                ActionItem(BottomSheetActionItem.ALARM, getString(R.string.bottomsheet_alarm),
                           R.drawable.ic_bottomsheet_alarm_24dp),
                ActionItem(BottomSheetActionItem.SHARE, getString(R.string.bottomsheet_share_station),
                           R.drawable.ic_share_gray_24dp))

        val clickListener = PlayerActionClickListener(fragment, LISTENER_ONCLICK_BOTTOMSHEET)
        val bottomSheet = ActionBottomSheet()
        bottomSheet.items = items
        bottomSheet.clickListener = clickListener

        return bottomSheet
    }

    override fun releaseViews() {
    }
    //endregion

    companion object {
        /** Read by FragmentTabAdapter before it creates the fragment (touches the class only). */
        @JvmField val INIT_MARKER = 0

        private const val TAG = "FullScreenPlayerFragmentStation"

        private const val LISTENER_ONCLICK_ANIM = 0
        private const val LISTENER_ONCLICK_FAV = 1
        private const val LISTENER_ONCLICK_BOTTOMSHEET = 2
    }
}
