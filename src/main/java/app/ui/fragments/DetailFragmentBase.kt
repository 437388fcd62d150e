/*
 * Builds a detail screen from one inflated layout: a collapsing app bar holding a header
 * container, toolbar and title, plus a scrolling body container, a background image and a
 * darkening view, all gathered into DetailsBinding. The toolbar, title and app bar reach the
 * ToolbarFragment base through three final overrides. Once the view exists, the header and body
 * child fragments are found by tag or created by the abstract factories, and app bar offsets scale
 * the header as it collapses. The binding is valid only between onCreateView and onDestroyView.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import android.graphics.Bitmap
import com.google.android.material.appbar.AppBarLayout
import de.calteto.android.appbase.ui.fragment.ToolbarFragment
import de.calteto.getpodcast.R
import logging.Logging

/**
 * Base class for a Detail fragment view with a header fragment, a scrolling
 * body fragment and an image as background.
 *
 * While
 * [createHeaderFragment] and
 * [createBodyFragment] are responsible for
 * creating the sub-fragments, the coordination itself will be done by this
 * fragment.
 */
abstract class DetailFragmentBase : ToolbarFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions in the getters
     * and onViewCreated hold only while the view exists.
     */
    var binding: DetailsBinding? = null

    /**
     * Filled in onViewCreated with either a child restored by the fragment manager or a new one
     * from the factory.
     */
    var headerFragment: DetailHeaderFragment? = null
    var bodyFragment: ExpandableInfoFragment? = null

    /**
     * Together with an existing drawable, this makes loadBackgroundImage skip reloading; nothing
     * in this class sets it.
     */
    @JvmField var hasImage = false

    /**
     * Reset whenever the view is destroyed, when observers on liveData are also removed.
     */
    var loaded = false
    var liveData: LiveData<*>? = null

    abstract fun createBodyFragment(): ExpandableInfoFragment

    abstract fun createHeaderFragment(): DetailHeaderFragment

    final override fun getContentView2(): View =
        binding!!.appBarLayout

    final override fun createTitleView(): TextView =
        binding!!.toolbarTitle

    final override fun createToolbar(): Toolbar =
        binding!!.toolbar

    /**
     * AppBarLayout reports 0 when fully expanded and a negative offset while collapsing, so the
     * header shrinks linearly: with a header height of 200, an offset of -50 gives scale 0.75 and
     * -200 gives 0. Callbacks arriving when either fragment has no view are ignored.
     */
    final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (view != null) {
            val header = headerFragment
            if (header != null) {
                val offset = verticalOffset.toFloat()
                val logger = Logging.logger
                logger.tag(TAG_FRAGMENT_HEADER_VIEW)
                logger.logFormat("scaleViews with [%s]", offset)
                if (header.view != null) {
                    // Scales the header relative to the collapsing offset
                    val scale = offset / header.headerHeight + 1.0f
                    header.headerView?.scaleX = scale
                    header.headerView?.scaleY = scale
                }
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_details, container, false)
        val root = view as CoordinatorLayout
        // Holds the ID about to be looked up, so a null lookup makes the exception name the first
        // missing view.
        var missingId = R.id.detail_container_scrolling_body
        val scrollingBody = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.detail_container_scrolling_body) as NestedScrollView?
        if (scrollingBody != null) {
            missingId = R.id.detail_image_background
            val imageBackground = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.detail_image_background) as ImageView?
            if (imageBackground != null) {
                missingId = R.id.detail_view_darkening
                val darkening = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.detail_view_darkening)
                if (darkening != null) {
                    missingId = R.id.include_toolbar
                    val toolbarInclude = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.include_toolbar)
                    if (toolbarInclude != null) {
                        // The included layout's root is the app bar itself; the header container,
                        // toolbar and title are searched inside it.
                        val appBar = toolbarInclude as AppBarLayout
                        var missingToolbarId = R.id.detail_container_header
                        val headerContainer = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarInclude, R.id.detail_container_header) as FragmentContainerView?
                        if (headerContainer != null) {
                            missingToolbarId = R.id.toolbar
                            val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarInclude, R.id.toolbar) as Toolbar?
                            if (toolbarView != null) {
                                missingToolbarId = R.id.toolbar_title
                                val toolbarTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarInclude, R.id.toolbar_title) as TextView?
                                if (toolbarTitle != null) {
                                    binding = DetailsBinding(root, scrollingBody, imageBackground, darkening, appBar, headerContainer, toolbarView, toolbarTitle)
                                    return root
                                }
                            }
                        }
                        val resourceName = toolbarInclude.resources.getResourceName(missingToolbarId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Observers are removed before super because the view lifecycle owner can only be read while
     * the view exists.
     */
    override fun onDestroyView() {
        if (view != null) {
            liveData?.removeObservers(viewLifecycleOwner)
        }

        super.onDestroyView()
        loaded = false
        binding = null
    }

    /**
     * Adding the [onOffsetChanged] (scaling fragment) listener
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView either set the binding or threw, so it is non-null here.
        binding!!.appBarLayout.addOnOffsetChangedListener(this)

        val fm = childFragmentManager
        // After recreation the child fragment manager restores children under their tags; looking
        // them up first keeps a second copy from being added.
        headerFragment = fm.findFragmentByTag(TAG_FRAGMENT_HEADER_VIEW) as DetailHeaderFragment?
        bodyFragment = fm.findFragmentByTag(TAG_FRAGMENT_BODY) as ExpandableInfoFragment?

        if (headerFragment == null || bodyFragment == null) {
            // Only missing children are created, and both additions go through one commit.
            val transaction = fm.beginTransaction()
            if (headerFragment == null) {
                headerFragment = createHeaderFragment()
                transaction.add(R.id.detail_container_header, headerFragment!!, TAG_FRAGMENT_HEADER_VIEW)
            }
            if (bodyFragment == null) {
                bodyFragment = createBodyFragment()
                transaction.add(R.id.detail_container_scrolling_body, bodyFragment!!, TAG_FRAGMENT_BODY)
            }
            transaction.commit()
        }
    }

    fun loadBackgroundImage(imageUrl: String?) {
        val imageView = binding?.detailImageBackground
        // Skips the load when there is no view, or when an image is already shown and hasImage is
        // set.
        if (view == null || imageView == null || imageView.drawable != null && hasImage) {
            return
        }

        val context = requireContext()
        // Decodes a bitmap, falls back to the station drawable on failure, and takes shared
        // options from ImageLoader.
        Glide.with(this).asBitmap().load(imageUrl).listener(ImageLoadListener(this, 0) as RequestListener<Bitmap>)
            .error(R.drawable.ic_station_default)
            .apply(ImageLoader.requestOptions(context))
            .into(imageView)
    }

    companion object {

        /**
         * Keep these tags stable: restored children are found by them. The header tag also serves
         * as the log tag in onOffsetChanged.
         */
        private val TAG_FRAGMENT_HEADER_VIEW = "u"
        private val TAG_FRAGMENT_BODY = "s"
    }
}
