/*
 * Detail screen base that loads one playable by identifier through PlayableViewModel and pushes it
 * into the toolbar, background image, header fragment and body fragment. readArguments fills the
 * identifier and the auto-start, auto-favourite, ad and prime flags. onViewCreated first replays a
 * playable loaded earlier, then subscribes to getFullPlayableById. Each delivered resource passes
 * through onPlayableResource, which filters repeats, and then updatePlayable, which renders it and
 * schedules the delayed auto actions. mPlayableViewModel must be set before onViewCreated.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import app.viewmodel.PlayableViewModel
import de.FragmentRunnable
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.models.Playable
import de.calteto.getpodcast.R
import logging.Logging
import app.data.FetchStatus
import app.data.Resource
import androidx.core.os.BundleCompat

/**
 * Base class which loads a single playable (aka station or podcast) and displays it.
 */
abstract class PlayableDetailFragment2 : DetailFragmentBase() {

    /**
     * Set only by readArguments when arguments are present; updatePlayableSubscription throws if
     * it is still unset.
     */
    lateinit var playableIdentifier: PlayableIdentifier

    /** The currently loaded playable. */
    protected var playable: Playable? = null

    /** Shows if Ads are allowed to play. **/
    protected var isAdAllowed = true
        private set

    lateinit var mPlayableViewModel: PlayableViewModel

    /**
     * Bool if is needs Autoplay.
     */
    @JvmField
    var autoStart = false

    /**
     * Bool if is needs Autofavorite.
     */
    @JvmField var autoFavorite: Boolean = false

    /** Set once the full playable has been shown. */
    @JvmField var playableLoaded = false

    /**
     * Bool if media should be prime only
     */
    protected var primeOnly: Boolean = false

    /* LIFECYCLE */
    final override fun readArguments(args: Bundle?) {
        super.readArguments(args)
        args?.let {
            args.classLoader = PlayableIdentifier::class.java.classLoader
            val parcelable = requireNotNull(
                BundleCompat.getParcelable(args, "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java)
            ) { "Bundle did not contain value for {de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER}" }
            playableIdentifier = parcelable as PlayableIdentifier
            // Defaults: no auto-start, ads allowed, no auto-favourite, not prime-only.
            autoStart = args.getBoolean("BUNDLE_KEY_AUTOSTART", false)
            isAdAllowed = args.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true)
            autoFavorite = args.getBoolean("BUNDLE_KEY_AUTO_FAVORITE", false)
            primeOnly = args.getBoolean("BUNDLE_KEY_PRIME_ONLY", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // when the data was fetched before, set it immediately
        playable?.let {
            Logging.tree.debug ("update PlayableDetailFragment with existing data")
            updatePlayable(it, true)
        }

        updatePlayableSubscription()
    }

    fun updatePlayable(newPoint: Playable, force: Boolean) {
        Logging.tree.verbose("updateScreen with: playable = [%s]", newPoint)

        // Without force an equal playable is skipped; onViewCreated forces it so a re-created view
        // is filled even when the data is unchanged.
        if (!force && newPoint == this.playable) {
            return
        }

        this.playable = newPoint

        // Podcast playlists show a fixed string resource as the title instead of the playable's
        // own title.
        if (newPoint.isPodcastPlaylist) {
            setToolbarTitle(resources.getString(R.string.list_title_default_podcast_playlist))
        } else {
            setToolbarTitle(newPoint.title)
        }

        loadBackgroundImage(newPoint.iconUrl)

        headerFragment?.setPlayable(newPoint)
        (bodyFragment as? PlayableContentFragment)?.updateContent(newPoint)

        checkAutoHandling(newPoint)
    }

    /* PRIVATE */
    private fun checkAutoHandling(playable: Playable) {
        // Auto actions are scheduled only while a view exists, and each is posted to run one
        // second later on that view.
        if (view != null) {
            Logging.tree.debug ("checkAutoHandling called with: playable = [%s], mAutoStart = [%s], mAutoFavorite = [%s]",
                playable.id, autoStart, autoFavorite)

            if (autoStart) {
                requireView().postDelayed(com.urbanairship.android.layout.view.ViewActionRunnable(8, this, playable), 1000)
            }

            // Auto-favourite also needs a header that implements FavoriteAwareFragment.
            if (autoFavorite && headerFragment is FavoriteAwareFragment) {
                requireView().postDelayed(FragmentRunnable(this, 11), 1000)
            }
        }
    }

    private fun updatePlayableSubscription() {
        // remove existing observer if active
        if (view != null) {
            // Drops the observers of the previous subscription before a new one is added, so each
            // call leaves a single live subscription.
            liveData?.removeObservers(viewLifecycleOwner)
        }

        val lifeDataObject = mPlayableViewModel.getFullPlayableById(playableIdentifier)
        lifeDataObject.observe(
            viewLifecycleOwner,
            androidx.navigation.fragment.h_2({ resource: Any? -> onPlayableResource(resource as Resource<*>) }, 6)
        )

        liveData = lifeDataObject
    }

    /** The full playable arrived (kind 15 of the merged data callback). */
    fun onPlayableResource(resource: Resource<*>) {
        Logging.tree.debug("observe getFullPlayableById -> [%s]", resource.status)
        if (app.di.Preconditions.isSuccessful(resource)) {
            // Once a playable has been shown, later results are ignored unless their status is
            // UPDATED. For example, with playableLoaded true and playable set, a non-UPDATED
            // status gives shouldShow false, while UPDATED gives true and re-renders.
            val shouldShow = !(playableLoaded && playable != null && resource.status != FetchStatus.UPDATED)
            if (shouldShow) {
                playableLoaded = true
                // This call is not forced, so an UPDATED resource equal to the current playable is
                // still skipped by updatePlayable.
                updatePlayable(resource.data!! as Playable, false)
            }
        }
    }

    companion object {
        /** Read by ViewActionRunnable kind 8 (touches the class only). */
        @JvmField val DEFAULT_ARG = 0
    }
}
