/*
 * Provides the shared behaviour of the teaser carousels: a header, a call-to-action button and an
 * auto-playing pager inflated from one layout. The view starts hidden. A subclass feeds each
 * config into processCarousel, which checks for content, sets the paging interval, binds header
 * and button, configures the pager, makes the view visible with a LOADING state, and then calls
 * prepareCarouselItems to fill pages and report CONTENT or hide. States go to the StateListener
 * handed over in render, tagged with getStateStore. Auto play stops when the view is hidden,
 * touched or destroyed, and resumes when it is shown again.
 */
package app.teaser.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.ContentBinding
import com.elliecoding.carouselview.CarouselView
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.material.button.MaterialButton
import ui.binding.PackageValidator
import de.calteto.android.data.screen.Module
import de.calteto.android.data.utils.lineHeightReal
import de.calteto.android.domain.consts.DisplayType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.TeaserCarouselConfig
import de.calteto.getpodcast.R
import app.di.AppComponentImpl
import app.ui.fragments.PlayableFragment
import androidx.core.view.ViewCompat
import logging.Logging
import androidx.navigation.Navigation
import androidx.lifecycle.ViewModelProvider
import com.elliecoding.carouselview.IndicatorAnimationType
import ui.listeners.StateListener
import app.tracking2.TrackableModule
import rk.d0_2
import ui.state.LoadingState
import ui.state.StatefulView
import app.viewmodel.ExternalListViewModel
import app.viewmodel.PlayableViewModel
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Common base class to show dynamic items coming from a [TeaserCarouselConfig]
 */
abstract class TeaserCarouselFragment : PlayableFragment(), StatefulView {

    lateinit var listViewModel: ExternalListViewModel
    lateinit var playableViewModel: PlayableViewModel

    /**
     * Defaults to true. Only an arguments bundle holding the flag as false turns the button off.
     */
    protected var showCta = true
    /**
     * Mirrors the pager's auto play flag as last set by resumeAutoPlay or pauseAutoPlay.
     */
    protected var isAutoPlayActive = false

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. The !! accesses throw outside
     * that window.
     */
    var binding: ContentBinding? = null
    private var listener: StateListener? = null
    /**
     * Has no value until processCarousel first runs, and reading it earlier throws
     * IllegalStateException.
     */
    private var pagingIntervalMillis: Long by Delegates.notNull()

    /**
     * Each injected object is cast to the type its field expects, so a provider yielding another
     * type throws ClassCastException here.
     */
    override fun injectDependencies(component: AppComponentImpl) {
        preferences = component.preferences.get()
        playerViewModel = component.playerController.get()
        viewModelFactory = component.mediaViewModel.get() as ViewModelProvider.Factory
        listViewModel = component.searchViewModel.get() as ExternalListViewModel
        playableViewModel = component.adsController.get() as PlayableViewModel
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        if (bundle != null) {
            showCta = bundle.getBoolean("BUNDLE_KEY_SHOW_CTA", true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.module_teaser_carousel, container, false)
        // missingId always names the view being looked up, so the exception reports the first
        // missing one. For example, a found headline with a missing button reports teaser_button.
        var missingId = R.id.module_headline
        val headlineView = d0_2.K(R.id.module_headline, view)
        if (headlineView != null) {
            val header = PackageValidator.bind(headlineView)
            missingId = R.id.teaser_button
            val button = d0_2.K(R.id.teaser_button, view) as MaterialButton?
            if (button != null) {
                missingId = R.id.teaser_pager
                val pager = d0_2.K(R.id.teaser_pager, view) as CarouselView?
                if (pager != null) {
                    val newBinding = ContentBinding(view as ConstraintLayout, header, button, pager, 14)
                    binding = newBinding
                    return newBinding.root as View
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getStateStore(): TrackableModule {
        return Module.TEASER_CAROUSEL_PODCASTS
    }

    override fun onDestroyView() {
        // Pausing dereferences the binding, so it must run before the binding is cleared. The
        // binding is dropped only after super has torn the view down.
        pauseAutoPlay()
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing resumes auto play even if a touch had paused it before the fragment was hidden.
        if (hidden) {
            pauseAutoPlay()
        } else {
            resumeAutoPlay()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // NOOP default method
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The teaser stays hidden until processCarousel finds content. Subclasses call this first
        // and then start observing their config.
        hideTeaser()
    }

    fun processCarousel(config: TeaserCarouselConfig) {
        Logging.logger.debug("processCarousel called with data = {%s}", config)

        val items = config.carouselItems
        val playables = config.playables
        // The teaser is hidden only when both lists are null or empty. A config with just one of
        // them continues, and the subclass checks the list it needs.
        if ((items == null || items.isEmpty()) && (playables == null || playables.isEmpty())) {
            hideTeaser()
            return
        }

        // Calculate paging interval
        val pagingIntervalSeconds = config.pagingIntervalSeconds
        // Zero falls back to 4000 ms. Any other value is read as seconds, so 7 becomes 7000 ms.
        pagingIntervalMillis = if (pagingIntervalSeconds == 0) {
            PREFERRED_CAROUSEL_INTERVAL
        } else {
            TimeUnit.SECONDS.toMillis(pagingIntervalSeconds.toLong())
        }

        bindHeader(config)

        // The label and click target are bound even when the button is gone.
        binding!!.button.visibility = if (showCta) View.VISIBLE else View.GONE
        binding!!.button.text = config.buttonLabel
        binding!!.button.setOnClickListener {
            // Target type and ID are dereferenced on click, so a config without them throws only
            // when the button is pressed.
            navigateToDetail(
                config.buttonTargetType!!,
                config.buttonTargetId!!, true
            )
        }

        val carouselView = binding!!.pager
        carouselView.autoPlay = true
        carouselView.setAutoPlayDelayMillis(pagingIntervalMillis)
        carouselView.setResource(R.layout.view_teaser_item)
        carouselView.indicatorAnimationType = IndicatorAnimationType.SLIDE

        val rootView = view
        // LOADING is reported only on the hidden-to-visible step, so a repeated config for an
        // already visible teaser does not report it again.
        if (rootView != null && rootView.visibility != View.VISIBLE) {
            requireView().visibility = View.VISIBLE
            notifyState(LoadingState.LOADING)
        }

        // Resumes auto play before the subclass fills the pages; a subclass that then finds no
        // usable data still hides the view.
        resumeAutoPlay()
        prepareCarouselItems(config)
    }

    protected abstract fun prepareCarouselItems(config: TeaserCarouselConfig)

    protected fun resumeAutoPlay() {
        // Both this and pauseAutoPlay do nothing without a view, so lifecycle callbacks may call
        // them before the view exists.
        if (view != null) {
            isAutoPlayActive = true
            binding!!.pager.autoPlay = true
        }
    }

    protected fun pauseAutoPlay() {
        if (view != null) {
            binding!!.pager.autoPlay = false
            isAutoPlayActive = false
        }
    }

    protected fun hideTeaser() {
        if (view != null) {
            // Called by subclasses whenever their data is empty. The view check above keeps
            // requireView from throwing.
            requireView().visibility = View.GONE
            notifyState(LoadingState.HIDDEN)
        }
    }


    protected fun notifyState(state: LoadingState) {
        // Without a listener set by render, the state is dropped.
        val localCarouselListener = listener

        if (localCarouselListener != null) {
            localCarouselListener.onStateChanged(getStateStore(), state)
        }
    }

    protected open fun navigateToDetail(type: PlayableType, playableId: String, autoplay: Boolean) {
        val navController = Navigation.findNavController(requireView())

        val fragmentId: Int
        // Only STATION selects the station detail, and every other type opens the podcast detail.
        fragmentId = if (type === PlayableType.STATION) {
            R.id.nav_fragment_station_detail
        } else {
            R.id.nav_fragment_podcast_detail
        }

        navController.navigate(
            fragmentId,
            m4_2.d(
                PlayableIdentifier(playableId, type),
                shouldAutostartStation(type, DisplayType.CAROUSEL),
                autoplay,
                false,
                false
            ),
            m4_2.d
        )
    }

    protected fun bindItemClickListeners(
        view: View,
        type: PlayableType, playableId: String,
        autoplay: Boolean
    ) {
        val clickListener =
            PlayableClickListener(this, type, playableId, autoplay)
        view.setOnClickListener(clickListener)
        // Returning false leaves the touch unconsumed, so the click listener still fires. Any
        // touch pauses auto play, which stays off until resumeAutoPlay runs again.
        view.setOnTouchListener { _, _ ->
            // Pause auto play on touch
            pauseAutoPlay()
            false
        }
        // The item's go button shares the item's listener. The item layout must contain it, or the
        // assertion throws.
        view.findViewById<View>(R.id.teaser_item_go)!!.setOnClickListener(clickListener)
    }

    override fun render(listener: StateListener) {
        // States sent by notifyState before this call are lost.
        this.listener = listener
    }

    protected open fun bindHeader(teaserCarouselData: TeaserCarouselConfig) {
        val binding = binding!!
        // Subclasses call this first and then add their own icon and subtitle handling.
        binding.header.titleView.text = teaserCarouselData.headline
    }

    companion object {
        /**
         * Use 4s for auto play by default. If [TeaserCarouselConfig.pagingIntervalSeconds] is set this will be ignored
         */
        val PREFERRED_CAROUSEL_INTERVAL = TimeUnit.SECONDS.toMillis(4)

        /**
         * Fills one page's headline, description and call to action. item is used only for
         * logging. A null or blank cta hides the go button.
         */
        @JvmStatic
        protected fun setTextsOnItem(
            view: View,
            item: String?,
            title: String?,
            description: String?,
            cta: String?
        ) {
            Logging.logger.debug("setTextsOnItem called with: item = %s", item)
            val titleView = view.findViewById<TextView>(R.id.teaser_item_headline)!!
            val descriptionView = view.findViewById<TextView>(R.id.teaser_item_text)!!
            val buttonView = view.findViewById<TextView>(R.id.teaser_item_go)!!
            titleView.text = title
            descriptionView.let {
                // Limit the description to the lines that fit once the view is measured
                if (!ViewCompat.isLaidOut(it) || it.isLayoutRequested) {
                    // Only the latest pending listener may apply its description
                    (it.getTag(R.id.teaser_item_text) as? View.OnLayoutChangeListener)
                        ?.let { previous -> it.removeOnLayoutChangeListener(previous) }
                    // The pending listener is stored in the view's tag so that a later call for
                    // the same view can find and remove it.
                    val layoutListener = LineLimitLayoutListener(
                        item,
                        it, description
                    )
                    it.setTag(R.id.teaser_item_text, layoutListener)
                    it.addOnLayoutChangeListener(layoutListener)
                } else {
                    Logging.logger.verbose("onLayoutForItem with {%s}", item)
                    val lineHeight = it.lineHeightReal
                    // A zero line height is skipped, which also avoids dividing by zero.
                    if (lineHeight != 0) {
                        // Counts only lines that fit fully. For example, height 130 with line
                        // height 40 gives 3 lines and drops the remainder.
                        val newMaxLines = it.height / lineHeight
                        if (newMaxLines != it.maxLines) {
                            Logging.logger.verbose(
                                "Item {%s} from %s to %s",
                                item, it.maxLines, newMaxLines
                            )
                            it.maxLines = newMaxLines
                            it.text = description
                        }
                    }
                }
            }
            // Set whichever branch ran, so the text is present even while the line limit is still
            // pending.
            descriptionView.text = description
            if (cta == null || cta.isBlank()) {
                buttonView.visibility = View.GONE
            } else {
                buttonView.text = cta
                buttonView.visibility = View.VISIBLE
            }
        }
    }
}
