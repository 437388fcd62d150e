/*
 * Shows one sponsored item. Once its view exists it hides itself and starts an ad load, using the
 * placement and targeting values from its arguments. Then updateViews fills in the headline,
 * subline, label, colors and logo, and shows either a play button or a favorite button, depending
 * on whether the item is playable. Starting playback of the matching media, selecting favorite and
 * tapping the container each report an ad click through adListenerHolder when one is set.
 * readArguments must set adTag before the placement is read, and binding is only valid between
 * onCreateView and onDestroyView, which is why several methods check view first.
 */
package app.ui.fragments

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PlayerViewModel
import app.data.AppSettings
import ads.SponsoredAdLoader
import app.ads.AdListener as AdEventListener
import app.ads.SponsoredAdListener as AdListener
import adbase.AdListenerHolder
import app.ads.AdPlacement
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ads.AdUnits
import app.data.FetchStatus
import app.database.SponsoredModuleBinding
import de.calteto.android.appbase.ui.views.FavoriteButton
import de.calteto.android.appbase.ui.views.play.PlayPauseButton
import de.calteto.android.data.media.MediaBuilderCore
import de.calteto.android.data.screen.Module
import de.calteto.android.domain.consts.Feature
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.Favoriteable
import de.calteto.android.domain.models.Playable
import de.calteto.android.domain.models.Sponsorable
import de.calteto.android.player.playback.MediaControllerHelper
import de.calteto.getpodcast.R
import app.di.AppComponentImpl
import favorites.FavoriteListener
import app.feedback2.FeedbackUtils
import logging.Logging
import template.TemplateType
import player.PlayerHolder as PlayPauseListener
import ui.state.RetryListener
import app.tracking3.Screen
import app.ui2.ColorUtils
import util.fadeInView
import app.viewmodel.EpisodeViewModel
import app.viewmodel.PlayableViewModel
import app.ui.widget.AnimatedToggle
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Module showing a sponsored item.
 */
class SponsoredModuleFragment : BaseModuleFragment(), PlayPauseListener,
    FavoriteListener, AdListener, RetryListener {

    lateinit var mPlayableViewModel: PlayableViewModel
    lateinit var bannerViewModel: EpisodeViewModel

    /**
     * lateinit: if readArguments got a null bundle, this stays unset, and reading it in
     * onViewCreated or setItemFavorite throws UninitializedPropertyAccessException.
     */
    private lateinit var adTag: AdPlacement
    @JvmField var adImpressed = false

    @JvmField var sponsorable: Sponsorable? = null
    /**
     * Checked for null before every use; its adListener is cast to AdEventListener, so a listener
     * of any other type throws ClassCastException.
     */
    @JvmField var adListenerHolder: AdListenerHolder<*>? = null

    @JvmField var adLiveData: LiveData<*>? = null

    override fun getStateStore() = Module.BANNER_SPONSORED

    /**
     * Each provider value is cast to the type the fragment expects, so a provider bound to a
     * different type fails here with ClassCastException instead of later.
     */
    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get() as AppSettings
        playerViewModel = component.playerController.get() as PlayerViewModel
        viewModelFactory = component.mediaViewModel.get() as ViewModelProvider.Factory
        mPlayableViewModel = component.adsController.get() as PlayableViewModel
        bannerViewModel = component.playbackViewModel.get() as EpisodeViewModel
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)

        if (arguments != null) {
            // When a bundle is present, the tag is required: a missing key throws
            // NullPointerException, and a string that names no AdPlacement constant makes valueOf
            // throw IllegalArgumentException.
            adTag = AdPlacement.valueOf(arguments.getString("BUNDLE_KEY_AD_TAG")!!)
            // Defaults to false when the key is absent.
            adImpressed = arguments.getBoolean("BUNDLE_KEY_AD_IMPRESSED", false)
        }
    }

    @JvmField var binding: SponsoredModuleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_module_sponsored, container, false)
        // Bind all child views; the id of the first missing one is reported
        var missingId = R.id.sponsored_button_container
        val buttonContainer =
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_button_container) as FrameLayout?
        if (buttonContainer != null) {
            missingId = R.id.sponsored_button_favorite
            val favoriteButton =
                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_button_favorite) as FavoriteButton?
            if (favoriteButton != null) {
                missingId = R.id.sponsored_button_play
                val playButton =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_button_play) as PlayPauseButton?
                if (playButton != null) {
                    missingId = R.id.sponsored_chip
                    val chip =
                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_chip) as AppCompatTextView?
                    if (chip != null) {
                        // The inflated root is cast directly, so the layout's root must be a
                        // ConstraintLayout.
                        val rootLayout = view as ConstraintLayout
                        missingId = R.id.sponsored_headline
                        val headline =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_headline) as AppCompatTextView?
                        if (headline != null) {
                            missingId = R.id.sponsored_logo
                            val logo =
                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_logo) as AppCompatImageView?
                            if (logo != null) {
                                missingId = R.id.sponsored_subline
                                val subline =
                                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.sponsored_subline) as AppCompatTextView?
                                if (subline != null) {
                                    // The root layout is passed in two argument positions of the
                                    // binding.
                                    binding = SponsoredModuleBinding(
                                        rootLayout, buttonContainer, favoriteButton, playButton,
                                        chip, rootLayout, headline, logo, subline
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if sponsored_chip is absent, missingId was last set to that id, so the message
        // names the chip's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPlayClicked(item: MediaIdentifier?) {
        super.onPlayClicked(item)

        // Returns early if the fragment is detached or has no view, after the base class has
        // handled the click.
        if (activity == null || view == null) {
            return
        }

        // An ad click is reported only when the sponsorable is playable, an item was given and the
        // item's slug equals the sponsorable's id; a click on any other media reports nothing.
        var doReset = sponsorable != null && sponsorable!!.isPlayable && item != null
        if (doReset) {
            doReset = item!!.slug == sponsorable!!.id
        }

        if (doReset) {
            if (adListenerHolder != null) {
                (adListenerHolder!!.adListener as AdEventListener).onAdClicked()
            }
        }
    }

    override fun showContent() {
        super.showContent()
        // requireView throws if called when there is no view.
        requireView().fadeInView()
    }

    override fun resetPlayer() {
        // The view check guards the binding!! below, because onDestroyView sets binding to null.
        if (view != null) {
            binding!!.playButton.setPaused()
        }
    }

    override fun showAdLoading(playing: Boolean) {
        if (view != null) {
            binding!!.playButton.setDimmed(playing)
        }
    }

    fun hide() {
        // Does nothing when there is no view.
        view?.visibility = View.GONE
    }

    override fun onRetry() {
        // Reports a load to the listener when one is registered; otherwise it only sets
        // adImpressed.
        if (adListenerHolder != null) {
            (adListenerHolder!!.adListener as AdEventListener).onAdLoaded()
        } else {
            adImpressed = true
        }
    }

    fun updateViews(
        color: String?, textColor: String?,
        label: String?, subLine: String?,
        fetchStatus: FetchStatus?, sponsorable: Sponsorable?
    ) {
        // Only UPDATED or CACHED statuses fill the views, and only while the fragment is not
        // hidden. NOT_FOUND hides the content; any other status, including null, changes nothing.
        if ((fetchStatus === FetchStatus.UPDATED || fetchStatus === FetchStatus.CACHED) && !isHidden) {
            if (context == null) {
                return
            }

            // The sponsorable must be non-null for these statuses, because the next lines
            // dereference it with !!.
            this.sponsorable = sponsorable

            binding!!.headline.text = sponsorable!!.title

            var finalColor: Int
            // The named-color check lowercases with the root locale, so "Red" and "red" are
            // treated the same.
            val determinedColor =
                if (TextUtils.isEmpty(textColor)) false else ColorUtils.NAMED_COLORS.contains(
                    textColor!!.lowercase(
                        Locale.ROOT
                    )
                )
            // A text color is used if it is a named color or matches the pattern: an optional #
            // followed by 6 to 8 hex digits. For example, "#FF0000" or "ff0000cc" is parsed, while
            // "#FFF" has only 3 digits and falls back to the default text color.
            val hexColor = determinedColor || !TextUtils.isEmpty(textColor) && textColor!!.matches(
                "^#?[0-9a-fA-F]{6,8}$".toRegex()
            )
            finalColor = if (hexColor) {
                ColorUtils.parse(textColor)
            } else {
                ContextCompat.getColor(requireContext(), R.color.sponsored_default_text_color)
            }
            binding!!.headline.setTextColor(finalColor)
            if (!subLine.isNullOrBlank()) {
                binding!!.subline.text = subLine
                // The subline shares the headline's resolved color, and it is hidden when the text
                // is null, empty or only whitespace.
                binding!!.subline.setTextColor(finalColor)
                binding!!.subline.visibility = View.VISIBLE
            } else {
                binding!!.subline.visibility = View.GONE
            }

            binding!!.label.text = label
            // The background color goes through the same named-or-hex check as the text color, but
            // falls back to the default background color resource.
            val determinedColor2 =
                if (TextUtils.isEmpty(color)) false else ColorUtils.NAMED_COLORS.contains(
                    color!!.lowercase(
                        Locale.ROOT
                    )
                )
            val hexColor2 = determinedColor2 || !TextUtils.isEmpty(color) && color!!.matches(
                "^#?[0-9a-fA-F]{6,8}$".toRegex()
            )
            finalColor = if (hexColor2) {
                ColorUtils.parse(color)
            } else {
                ContextCompat.getColor(requireContext(), R.color.sponsored_default_background_color)
            }
            binding!!.container.setBackgroundColor(finalColor)
            // Tapping anywhere on the container runs the same path as selecting favorite: the item
            // is added to favorites and an ad click is reported.
            binding!!.container.setOnClickListener { onFavoriteSelected() }
            val url = this.sponsorable!!.iconUrl
            ImageLoader.load(requireContext(), binding!!.logo, url)

            //handle Play/Pause and Favorite icons for stations and episodes
            if (this.sponsorable!!.isPlayable) {
                binding!!.favoriteButton.visibility = View.GONE
                binding!!.playButton.visibility = View.VISIBLE

                //set identifiers and init
                val id = this.sponsorable!!.id
                // Any template type other than STATION is played as an episode.
                val type =
                    if (this.sponsorable!!.templateType === TemplateType.STATION) MediaType.STATION else MediaType.EPISODE
                binding!!.playButton.mediaIdentifier = MediaIdentifier(id, type)
                // Registering this fragment as the play button's listener routes its clicks to
                // onPlayClicked and playMedia here.
                binding!!.playButton.playPauseListener = this
            } else {
                binding!!.playButton.visibility = View.GONE
                binding!!.favoriteButton.visibility = View.VISIBLE

                // A sponsorable that is not playable is assumed to be Favoriteable; any other
                // non-null type throws ClassCastException at this cast.
                val favItem = this.sponsorable as Favoriteable?

                binding!!.favoriteButton.setFavoriteState(
                    favItem!!.isFavorite,
                    false,
                    true
                )
                binding!!.favoriteButton.setInteractionListener(this)
            }
            //show again
            showContent()
        } else if (fetchStatus === FetchStatus.NOT_FOUND) {
            // Content is hidden only for NOT_FOUND; the views keep their last state for other
            // statuses.
            hideContent()
        }
    }

    override fun playMedia(identifier: MediaIdentifier) {
        super.playMedia(identifier)
        val activity = requireActivity()
        // A null title falls back to the now-playing string for the queue title.
        var queueTitle = sponsorable!!.title
        if (queueTitle == null) {
            queueTitle = getString(R.string.now_playing)
        }
        val item = sponsorable!!
        val listener = playerListener
        Logging.LOGGER.tag("i")
        Logging.LOGGER.log(
            "setupSingleQueueAndPlay with: activity = [%s], queueTitle = [%s], sponsorable = [%s]",
            activity, queueTitle, item
        )
        var started = false
        // The Playable check runs first, so an item that is both Playable and an Episode goes
        // through playPlayable.
        if (item is Playable) {
            started = MediaControllerHelper.playPlayable(activity, queueTitle, item, false, listener)
        } else if (item is Episode) {
            Logging.LOGGER.tag("i")
            Logging.LOGGER.log(
                "setupSingleQueueAndPlay with: activity = [%s], queueTitle = [%s], episode = [%s]",
                activity, queueTitle, item
            )
            // An episode is turned into a media description and played through the activity's
            // MediaControllerCompat.
            val description = MediaBuilderCore.toEpisodeDescription(item, false).description
            started = MediaControllerHelper.playDescription(
                MediaControllerCompat.getMediaController(activity),
                queueTitle,
                description,
                listener
            )
        }
        // If neither branch matched, or the helper returned false, the play button is set back to
        // paused.
        if (!started) {
            resetPlayer()
        }
    }

    override fun getSecondaryObserver(): Observer<FetchStatus> {
        // Secondary fetch statuses are observed but ignored. A new observer each time: one shared
        // instance can't be observed again under another view's lifecycle.
        // The base observes the player's playback states with it, so it takes any value.
        @Suppress("UNCHECKED_CAST")
        return object : Observer<Any?> { override fun onChanged(value: Any?) {} } as Observer<FetchStatus>
    }

    override fun onFavoriteToggled(button: AnimatedToggle, isFavorite: Boolean) {
        // NOOP
    }

    override fun onFavoriteSelected() {
        // Selecting favorite also counts as an ad click when a listener is registered; deselecting
        // does not.
        setItemFavorite(sponsorable as Favoriteable?, true)
        if (adListenerHolder != null) {
            (adListenerHolder!!.adListener as AdEventListener).onAdClicked()
        }
    }

    override fun onFavoriteDeselected() {
        setItemFavorite(sponsorable as Favoriteable?, false)
    }

    private fun setItemFavorite(item: Favoriteable?, addToFavorites: Boolean) {
        Logging.LOGGER.tag("SponsoredModuleFragment")
        Logging.LOGGER.log("setItemFavorite with: identifier = [%s]", item)

        val viewModel = mPlayableViewModel
        // The item must be non-null: a sponsorable that is null, or one that is not Favoriteable,
        // fails here or at the cast in the caller.
        val identifier = item!!.identifier
        val isSubscribed = item.isSubscribed
        val screen: Screen
        // All four sponsored placements map to Screen.HOME; any other placement throws
        // IllegalArgumentException before the favorite value is changed.
        screen = when (adTag) {
            AdPlacement.SPONSORED_HOME -> Screen.HOME
            AdPlacement.SPONSORED_DISCOVER_STATION -> Screen.HOME
            AdPlacement.SPONSORED_DISCOVER_PODCAST -> Screen.HOME
            AdPlacement.SPONSORED_DETAIL_STATION -> Screen.HOME
            else -> throw IllegalArgumentException("Unmapped ad type [$adTag]")
        }
        // The usage returned by the view model decides which feedback is shown for the identifier.
        val usage: Feature.Usage = viewModel.setFavoriteValue(identifier, addToFavorites, isSubscribed)
        FeedbackUtils.showFavoriteFeedback(
            usage,
            item.identifier,
            childFragmentManager,
            contentView,
            mainActivityListener
        )
        // Clears any pending play after a favorite change.
        pendingPlay = false
    }

    override fun onReady() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is why resetPlayer and showAdLoading check view before using
        // it.
        this.binding = null
    }

    override fun onDestroy() {
        Logging.LOGGER.tag("SponsoredModuleFragment")
        Logging.LOGGER.debug("onDestroy called")
        // viewLifecycleOwner throws IllegalStateException when there is no view, so observers are
        // removed only while a view still exists.
        if (adLiveData != null && view != null) {
            adLiveData!!.removeObservers(viewLifecycleOwner)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The module starts hidden, and only a later updateViews with UPDATED or CACHED status
        // shows it again.
        hideContent()
        // The loader keeps only a weak reference to the context; the reference is read right after
        // it is created, while requireContext has just confirmed the fragment is attached.
        val loader = SponsoredAdLoader(WeakReference<Context>(requireContext()), preferences, this)
        val placement = adTag
        val args = arguments
        Logging.LOGGER.tag("r")
        Logging.LOGGER.log("loadAd with: adType = [%s]", placement)
        val contextReference = loader.contextRef
        // The ad unit comes from the view holder built for this placement and the testing flag in
        // preferences. The template id comes from resources, and the targeting params are
        // optional: they are null when the arguments or the key are missing.
        loader.loadAd(
            AdUnits.createAdViewHolder(contextReference.get(), placement, loader.preferences.isAdTesting).view as String,
            contextReference.get()!!.resources.getString(R.string.sponsored_stations_template_id),
            args?.getString("BUNDLE_KEY_TARGETING_PARAMS")
        )
        // Clears observers registered on adLiveData under this view's lifecycle, if a LiveData was
        // set before this point.
        if (adLiveData != null && this.view != null) {
            adLiveData!!.removeObservers(viewLifecycleOwner)
        }
    }

    companion object
}
