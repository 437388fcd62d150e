/*
 * Hosts a toolbar with a search view above one container that holds two child fragments, a content
 * screen and a search screen, tagged FRAGMENT_TAG_CONTENT and FRAGMENT_TAG_SEARCH. onViewCreated
 * adds the content child, styles the search view and attaches ToolbarSearchListener. switchScreen
 * shows one child and hides the other in a synchronous transaction, and it enables the back-press
 * callback while search is shown. refresh and onPlaybackRequested forward to whichever child is
 * visible, and the binding is valid only between onCreateView and onDestroyView.
 */
package app.ui.fragments

import app.feedback2.ConfigHolder
import app.data.AppSettings
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import app.di.AppComponentImpl
import logging.Logging
import search.SearchResultsFragment as SearchHostFragment
import app.ui.screen.RefreshableScreen
import app.viewmodel.SearchViewModel
import com.google.android.material.appbar.AppBarLayout
import de.calteto.android.appbase.ui.fragment.ToolbarFragment
import de.calteto.android.data.search.SearchController
import de.calteto.getpodcast.R

abstract class ToolbarFirstLevelFragment : ToolbarFragment(), ScrollableModuleView {
    /**
     * Starts disabled. switchScreen enables it only while search is shown, onViewCreated registers
     * it against the view lifecycle, and onDestroyView removes it. Handling back forces the
     * content screen into view.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            clearSearchView(true)
        }
    }

    /**
     * While resumed, shows the search results for a non-blank query and the content for a blank
     * one, without forcing, so switchScreen does nothing if that screen is already showing.
     */
    val queryCallback = push.callbacks.CallbackDispatcher(this, 0)

    /**
     * Serves as both the query text listener and the editor action listener of the search field.
     * onDestroyView detaches it as query text listener.
     */
    val queryListener = ToolbarSearchListener(this)

    /**
     * Set in injectDependencies. onViewCreated and onDestroyView read it, so injection must happen
     * first, or access throws UninitializedPropertyAccessException.
     */
    lateinit var searchController: SearchController
    lateinit var searchMagIcon: ImageView
    lateinit var searchViewModel: SearchViewModel

    /**
     * Null outside the view's lifetime, where every member that dereferences it with !! throws
     * NullPointerException.
     */
    var binding: SearchableHostBinding? = null

    abstract fun createContentFragment(): ScreenActions

    abstract fun createSearchFragment(): SearchHostFragment

    // ================================
    // Fragment Lifecycle
    // ================================

    final override fun injectDependencies(component: AppComponentImpl) {
        // Each provider result is cast to a concrete type, so a provider bound to another type
        // throws ClassCastException here.
        preferences = component.preferences.get() as AppSettings
        settings = component.settingsHelper.get() as ConfigHolder
        this.searchController = component.searchController.get() as SearchController
        this.searchViewModel = component.searchResultViewModel.get() as SearchViewModel
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_host_searchable, container, false)
        // The view binding is written by hand. missingId and missingToolbarId move forward before
        // each lookup, so the thrown message names the first absent view. For example, if the
        // toolbar is found but toolbar_search is not, missingToolbarId is toolbar_search and the
        // exception after the include block reports it.
        var missingId = R.id.include_toolbar
        val includeToolbar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.include_toolbar)
        if (includeToolbar != null) {
            // The include's root must be an AppBarLayout, or this cast throws ClassCastException.
            val appBarLayout = includeToolbar as AppBarLayout
            var missingToolbarId = R.id.toolbar
            val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(includeToolbar, R.id.toolbar) as Toolbar?
            if (toolbar != null) {
                missingToolbarId = R.id.toolbar_search
                val searchView =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(includeToolbar, R.id.toolbar_search) as SearchView?
                if (searchView != null) {
                    missingToolbarId = R.id.toolbar_title
                    val titleView =
                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(includeToolbar, R.id.toolbar_title) as TextView?
                    if (titleView != null) {
                        missingId = R.id.screen_content_container
                        val contentContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.screen_content_container) as FragmentContainerView?
                        if (contentContainer != null) {
                            // The holder is kept in binding because getContentView2,
                            // createTitleView and createToolbar read it; they must only run
                            // between onCreateView and onDestroyView.
                            SearchableHostBinding(view as LinearLayout, appBarLayout, toolbar, searchView, titleView, contentContainer).also {
                                binding = it
                                return it.root
                            }
                        }
                        // Reached only when the title view exists but the content container does
                        // not, so missingId names screen_content_container.
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + includeToolbar.resources.getResourceName(missingToolbarId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    final override fun getContentView2(): View =
        binding!!.appBarLayout

    final override fun createTitleView(): TextView =
        binding!!.toolbarTitle

    final override fun createToolbar(): Toolbar =
        binding!!.toolbar

    /**
     * Reads binding before clearing it, so it must run while the view still exists. The query
     * listener is detached and the back callback removed before binding is nulled and the
     * superclass runs.
     */
    final override fun onDestroyView() {
        binding!!.toolbarSearch.setOnQueryTextListener(null)
        searchController.onActionCancel()
        backPressedCallback.remove()

        binding = null
        com.google.android.gms.internal.cast.j0_2.o(activity, view)
        super.onDestroyView()
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // If the fragment is hidden while resumed with a view, the query is emptied and the
        // content child is forced back into view.
        if (hidden && view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            clearSearchView(true)
        }
    }

    final override fun onResume() {
        super.onResume()

        // Any NullPointerException here is logged and skipped so resume continues, including one
        // from binding!! when no view exists.
        try {
            binding!!.toolbarSearch.clearFocus()
            binding!!.root.requestFocus()
        } catch (e: NullPointerException) {
            Logging.logger.warn("Caught Android Bug, clearing focus not possible")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val logger = Logging.logger
        logger.tag("ToolbarFirstLevelFragment")
        logger.debug("setupNavigation called")

        // A child is added only when neither tag exists, so children already attached under those
        // tags are not duplicated.
        if (childFragmentManager.findFragmentByTag("FRAGMENT_TAG_CONTENT") == null && childFragmentManager.findFragmentByTag(
                "FRAGMENT_TAG_SEARCH"
            ) == null
        ) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                R.id.screen_content_container,
                createContentFragment() as Fragment,
                "FRAGMENT_TAG_CONTENT"
            )
            transaction.commit()
        }

        // Tied to viewLifecycleOwner, so the registration ends with the view. Nothing is
        // registered when no activity is attached.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )

        searchMagIcon = binding!!.toolbarSearch
            .findViewById<View>(R.id.search_mag_icon) as ImageView
        com.urbanairship.util.b_2.z(searchMagIcon)
        @ColorInt val textColor = ContextCompat.getColor(requireContext(), R.color.color_grey_800)
        searchMagIcon.setColorFilter(textColor)

        binding!!.toolbarSearch.findViewById<EditText>(R.id.search_src_text)!!.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
            )
            setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_grey_500))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_grey_800))
            setOnEditorActionListener(queryListener)
        }

        binding!!.toolbarSearch.findViewById<ImageView>(R.id.search_voice_btn)!!.apply {
            setColorFilter(textColor)
            // End padding becomes 24 raw pixels, and the other sides keep their current padding.
            setPaddingRelative(paddingStart, paddingTop, 24, paddingBottom)
        }

        binding!!.toolbarSearch.findViewById<ImageView>(R.id.search_close_btn)!!.also {
            it.setColorFilter(textColor)
        }

        com.urbanairship.util.b_2.z(
            binding!!.toolbarSearch.findViewById<ViewGroup>(R.id.search_edit_frame)
        )

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding!!.toolbarSearch.also {
            it.queryHint = getText(R.string.search_view_hint)

            it.setOnQueryTextListener(queryListener)

            // Assumes current activity is the searchable activity
            it.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        }

        // Restore the current search term in the view
        searchController.searchTermUpdates.value?.also { term ->
            if (!term.isBlank()) {
                // Submit is false, so the restored term refills the field without running the
                // search again.
                binding!!.toolbarSearch.setQuery(term, false)
            }
        }

        searchViewModel.loadLanguageFilter()

        // Restore date filter from preferences
        searchViewModel.publishDateFilter =
            searchViewModel.preferences.getString("KEY_SEARCH_FILTER_TIME", null)

        updateSearchIcon(true)
    }

    final override fun onToolbarNavigationClicked(v: View) {
        Navigation.findNavController(v)
            .navigate(R.id.nav_activity_settings, null, com.google.android.gms.internal.measurement.m4_2.e)
    }

    // ================================
    // Search View
    // ================================

    fun clearSearchView(showHome: Boolean) {
        val logger = Logging.logger
        logger.tag("ToolbarFirstLevelFragment")
        logger.debug("clearSearchView called")

        // Empties the field without submitting, then shows the content. showHome is passed as
        // force, so true runs the transaction even when content is already shown.
        binding!!.toolbarSearch.setQuery("", false)
        switchScreen(false, showHome)

        com.google.android.gms.internal.cast.j0_2.o(activity, view)
    }

    fun switchScreen(showSearch: Boolean, force: Boolean) {
        val logger = Logging.logger
        logger.tag("ToolbarFirstLevelFragment")
        logger.debug("verifyViewContent called with: showSearch = {%s}", showSearch)

        val searchFragment = childFragmentManager.findFragmentByTag("FRAGMENT_TAG_SEARCH")
        // True only when a search fragment exists and is not hidden. A missing one counts as not
        // visible.
        val isSearchFragmentVisible = searchFragment?.isHidden == false
        // An unforced call that matches the current state does nothing, for example showSearch
        // false with no search fragment yet. A forced call with no search fragment still creates
        // one, adds it and hides it.
        if (!force && showSearch == isSearchFragmentVisible) {
            return
        }

        // The commit runs immediately, so the refresh below sees the new hidden states. Allowing
        // state loss keeps it from throwing after state is saved.
        childFragmentManager.beginTransaction().apply {
            (searchFragment ?: createSearchFragment().also {
                add(
                    R.id.screen_content_container,
                    it,
                    "FRAGMENT_TAG_SEARCH"
                )
            }).let {
                // The content child is required here. It is added in onViewCreated, and !! throws
                // if it is absent.
                childFragmentManager.findFragmentByTag("FRAGMENT_TAG_CONTENT")!!.let { contentFragment ->
                    if (showSearch) {
                        show(it)
                        hide(contentFragment)
                    } else {
                        show(contentFragment)
                        hide(it)
                    }
                }
            }
        }.commitNowAllowingStateLoss()

        // Refreshes only when the search fragment existed before this call and the host itself is
        // not hidden. A search fragment created in this call is not refreshed here.
        if (searchFragment != null && !isHidden) {
            refresh()
        }

        backPressedCallback.isEnabled = showSearch
    }

    fun updateSearchIcon(search: Boolean) {
        // If we search, we show a loupe. We present the user the back button otherwise.
        if (search) {
            searchMagIcon.setImageResource(R.drawable.ic_search_white)
        } else {
            // Only this branch scales the icon to 80% and adds a click listener, which empties the
            // query and forces the content screen.
            searchMagIcon.scaleX = 0.8f
            searchMagIcon.scaleY = 0.8f
            searchMagIcon.setImageResource(R.drawable.ic_arrow_back_white)
            searchMagIcon.setOnClickListener { clearSearchView(true) }
        }
    }


    // ================================
    // Getter & Setter
    // ================================

    final override fun getNavigationIconRes(): Int {
        return R.drawable.ic_settings
    }

    final override fun getNavigationDescriptionRes(): Int {
        return R.string.settings_title
    }

    // ================================
    // Functionality
    // ================================

    fun toggleSearchScreen() {
        // When search is showing, content is restored without forcing and then asked to refresh
        // through onPlaybackRequested. Otherwise the visible content receives refreshAdState. The
        // casts require the content child to implement both ScreenCallbacks and ScreenActions.
        val contentFragment: Fragment =
            childFragmentManager.findFragmentByTag("FRAGMENT_TAG_CONTENT")!!
        if (contentFragment.isHidden) {
            clearSearchView(false)
            (contentFragment as ScreenCallbacks).onPlaybackRequested()
        } else {
            (contentFragment as ScreenActions).refreshAdState()
        }
    }

    fun performSearch(searchTerm: String) {
        val logger = Logging.logger
        logger.tag("j")
        logger.debug(
            "performSearch called with: searchTerm = [%s]",
            searchTerm
        )

        // Without a view, the term goes straight to searchController with queryCallback. With a
        // view, setQuery with submit true hands the term to the search view's query listener as a
        // submission.
        if (view == null) {
            searchController.onQueryTextSubmit(context, searchTerm, true, queryCallback)
        } else {
            logger.tag("ToolbarFirstLevelFragment")
            logger.info("openSearchAndKeyboard called")

            binding!!.toolbarSearch.clearFocus()

            binding!!.toolbarSearch.setQuery(searchTerm, true)
        }
    }

    final override fun onPlaybackRequested() {
        refresh()
    }

    final override fun refresh() {
        // Forwards to the content child, or to the search child when content is hidden. Both
        // lookups use !!, so a missing fragment throws.
        var fragment = childFragmentManager.findFragmentByTag("FRAGMENT_TAG_CONTENT")!!
        if (fragment.isHidden) {
            fragment = childFragmentManager.findFragmentByTag("FRAGMENT_TAG_SEARCH")!!
        }
        (fragment as ScreenCallbacks).onPlaybackRequested()
    }

    final override fun reset() {
        val contentFragment = childFragmentManager.findFragmentByTag("FRAGMENT_TAG_CONTENT")
        // Only a content child that implements RefreshableScreen is refreshed. A missing child
        // fails the is check, and nothing happens.
        if (contentFragment is RefreshableScreen) {
            contentFragment.refreshContent()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
