/*
 * Hosts a ViewPager2 of child pages with a TabLayout kept in step with it, building the view
 * binding by hand and creating the pager adapter once per view. Tab labels come from the adapter's
 * titles. Screen-level calls (refresh, refreshAdState) and tab reselection are forwarded to the
 * page currently shown, which is looked up in the child fragment manager. The starting tab is read
 * from the arguments and applied after the adapter is attached, by posting the pager change.
 * onDestroyView drops both adapter and binding, so the next onViewCreated builds them again.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.di.ComponentFragment
import app.radio.ui.OnboardingPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.calteto.getpodcast.R
import iol.session.AlarmPermissionConstants
import logging.Logging

abstract class ContentPagerFragment : ComponentFragment(), ScreenActions, ScrollableModuleView {
    /**
     * Non-null only between onViewCreated and onDestroyView, and also marks that setup has run for
     * the current view.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null
    /**
     * Tab index to show; read from arguments and updated by selectTab.
     */
    private var initialTab = DEFAULT_INDEX
    private var binding: ViewPagerBinding? = null

    //region Methods
    protected abstract fun createAdapter(): OnboardingPagerAdapter

    /**
     * Finds the child fragment tagged "f" plus the current item index (for example "f2" on the
     * third page); an absent fragment or one of another type yields null.
     */
    private val currentPage: ContentScreenFragment2?
        get() {
            val viewPager = binding!!.viewPager
            val fragment = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)

            return when (fragment) {
                null -> null
                else -> fragment as? ContentScreenFragment2
            }
        }

    override fun reset() {
        // no op
    }

    override fun refresh() {
        Logging.logger.tag(TAG)
        Logging.logger.debug("onHostSelectedByUser called")

        // The pagerAdapter check keeps currentPage, which needs binding, from running before the
        // view is set up or after teardown; the current page receives onPlaybackRequested.
        pagerAdapter?.let { currentPage?.onPlaybackRequested() }
    }

    override fun onStationsRefreshed() {
        // no op
    }

    override fun refreshAdState() {
        Logging.logger.tag(TAG)
        Logging.logger.debug("scrollToTop called")

        pagerAdapter?.let { currentPage?.refreshAdState() }
    }

    /**
     * Ignored for a negative index, a missing view or adapter, or an index not below itemCount:
     * with 3 pages, index 2 is applied and index 3 is dropped.
     */
    open fun selectTab(initialTabToSelect: Int) {
        if (initialTabToSelect >= 0 && view != null) {
            val pages = binding!!.viewPager.adapter

            if (pages != null && pages.itemCount > initialTabToSelect) {

                this.initialTab = initialTabToSelect

                Logging.logger.tag(TAG)
                Logging.logger.debug("Setting ViewPager to [%d]", initialTabToSelect)

                // Posted so the change runs after pending layout; binding?.let covers a view
                // destroyed before the runnable runs.
                binding!!.viewPager.post {
                    binding?.let { it.viewPager.currentItem = initialTabToSelect }
                }
            }
        }
    }

    override fun readArguments(arguments: Bundle?) {
        if (null != arguments) {
            // getInt returns 0 for a missing key, which matches DEFAULT_INDEX.
            initialTab = arguments.getInt("BUNDLE_KEY_INITIAL_TAB")
        } else {
            initialTab = DEFAULT_INDEX
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_viewpager, container, false)
        // id reported if a required child view is missing
        var missingId = R.id.tabLayout
        val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tabLayout) as TabLayout?
        if (tabLayout != null) {
            missingId = R.id.viewPager
            val viewPager = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.viewPager) as ViewPager2?
            if (viewPager != null) {
                // Throws ClassCastException if the layout root is not a RelativeLayout.
                binding = ViewPagerBinding(view as RelativeLayout, tabLayout, viewPager)
                return binding!!.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Listeners are removed while binding is still set; binding is nulled only after
        // super.onDestroyView.
        binding!!.tabLayout.clearOnTabSelectedListeners()

        super.onDestroyView()

        pagerAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onDestroyView nulls pagerAdapter, so this return only triggers on a second onViewCreated
        // for the same view.
        if (pagerAdapter != null) {
            // adapter already set up, nothing to do
            return
        }
        pagerAdapter = this@ContentPagerFragment.createAdapter()

        // launch the adapter configuration
        with (binding!!.viewPager) {
            // The adapter must be set before the mediator is attached, because
            // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
            this.adapter = pagerAdapter

            // launch the tab layout mediator
            TabLayoutMediator(binding!!.tabLayout,
                             this,
                             TabLayoutMediator.TabConfigurationStrategy { t, position ->
                                 t.text =
                                     this@ContentPagerFragment.pagerAdapter!!.getTitle(position)
                             }).attach()

            // With 3 pages or fewer, tabs are fixed and fill the width; with 4 or more, the
            // layout's own tab mode is kept.
            if (this@ContentPagerFragment.pagerAdapter!!.itemCount <= 3) {
                binding!!.tabLayout.tabMode = TabLayout.MODE_FIXED
                binding!!.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
            }
        }

        binding!!.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // Index 0 is already the pager's starting page, so only a positive index is applied.
        if (initialTab > 0) {
            selectTab(initialTab)
        }
    }

    //endregion

    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // no op
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // no op
        }

        // Tapping the tab that is already selected calls onStationsRefreshed on the page shown.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val page = currentPage

            if (page != null) {
                page.onStationsRefreshed()
            }
        }
    }

    override fun onPlaybackRequested() {
        AlarmPermissionConstants.onScreenSelected(this)
    }

    companion object {
        private const val TAG = "ContentPagerFragment"
        private const val DEFAULT_INDEX = 0
    }

}
