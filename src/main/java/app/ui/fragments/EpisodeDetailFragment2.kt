/*
 * Shows an episode's detail screen as an expandable list of modules and reacts to favorite changes
 * for that episode. readArguments stores the episode id, and configureExpandable needs that id to
 * target the ad module, so arguments must be read before the list is configured. The favorite
 * callbacks either set or clear favoriteUpdated, or send the change through handleFavoriteFeature
 * to the playable view model and show feedback for it.
 */
package app.ui.fragments

import app.viewmodel.ContentViewModel
import app.data.AppSettings
import android.os.Bundle
import app.bundle.BundleFactory
import device.DeviceUtils
import app.di.AppComponentImpl
import app.favorites.FavoriteCallbacks
import app.feedback2.FeedbackUtils
import app.media.MediaStore
import app.tracking3.Screen
import app.ui.fragments2.DisplayAdFragmentFactory
import app.ui.fragments2.ModuleListBuilder
import app.viewmodel.PlayableViewModel
import ui.binding.PackageValidator
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.models.Favoriteable
import de.calteto.getpodcast.R

class EpisodeDetailFragment2 : ExpandableInfoFragment(), FavoriteCallbacks {

    lateinit var mediaStore: MediaStore

    var episodeId: String? = null
    lateinit var mPlayableViewModel: PlayableViewModel
    var favoriteUpdated = false

    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get() as AppSettings
        mScreenStateViewModel = component.screenStateViewModelProvider.get() as ContentViewModel
        mPlayableViewModel = component.adsController.get() as PlayableViewModel
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        // The id is null when the arguments are absent or lack this key; configureExpandable then
        // throws on episodeId!! unless the device is ad free.
        this.episodeId = arguments?.getString("BUNDLE_KEY_PODCAST_EPISODE_ID")
    }

    override fun configureExpandable(builder: ModuleListBuilder) {
        // Ad-free devices get no ad module; otherwise an ad targeted at this episode is added
        // before the parent podcast module.
        if (!DeviceUtils.isAdFree()) {
            val adBundle = BundleFactory.createBundle(Screen.EPISODE_DETAIL, Module.AD_DISPLAY)
            adBundle.putParcelable("BUNDLE_KEY_TARGETING_IDENTIFIER",
                MediaIdentifier(episodeId!!, MediaType.EPISODE))
            adBundle.putString("BUNDLE_KEY_AD_TAG", "DISPLAY_EPISODE_DETAIL")
            builder.addFragmentModule(DisplayAdFragmentFactory.INSTANCE, adBundle)
        }

        // Parent podcast module: a headline view carrying the header text (the builder adds
        // views, so the factory must return one).
        builder.addSimpleModule(Module.EPISODE_PARENT_PODCAST,
            3) {
            val headline = PackageValidator.bind(layoutInflater.inflate(R.layout.module_headline, null, false))
            headline.titleView.text = getString(R.string.episode_parent_podcast_header_text)
            headline.root
        }
    }

    override fun onDestroyView() {
        // The flag is reset so that a recreated view starts without a recorded favorite update,
        // since the field otherwise lives as long as the fragment instance.
        favoriteUpdated = false
        super.onDestroyView()
    }

    override fun onFavoriteAdded(favoriteable: Favoriteable) {
        handleFavoriteFeature(favoriteable, true)
    }

    fun onFavoriteUnchanged(favoriteable: Favoriteable) {
        handleFavoriteFeature(favoriteable, false)
    }

    fun onFavoriteChanged(favoriteable: Favoriteable, scrollToPosition: Boolean) {
        favoriteUpdated = true
    }

    override fun onFavoriteRemoved(favoriteable: Favoriteable) {
        favoriteUpdated = false
    }

    /**
     * The requested value (true from onFavoriteAdded, false from onFavoriteUnchanged) and the
     * item's current isSubscribed state go to setFavoriteValue; its result is handed to
     * FeedbackUtils together with the child fragment manager, the content view and the activity
     * listener.
     */
    fun handleFavoriteFeature(favoriteable: Favoriteable, isSubscribed: Boolean) {
        val usage = mPlayableViewModel
            .setFavoriteValue(favoriteable.identifier, isSubscribed, favoriteable.isSubscribed)
        FeedbackUtils.showFavoriteFeedback(usage,
            favoriteable.identifier,
            childFragmentManager,
            contentView,
            mainActivityListener)
    }

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }
}
