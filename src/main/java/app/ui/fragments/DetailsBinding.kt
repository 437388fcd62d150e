package app.ui.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout

/**
 * The views of fragment_details: the scrolling body, the background image with its darkening view, and the
 * collapsing toolbar with the header container (the roles de.FragmentDetailsBinding kind 7 and
 * app.sync.StateHolder kind 29 play there).
 */
class DetailsBinding(
    val root: CoordinatorLayout,
    val detailContainerScrollingBody: NestedScrollView,
    val detailImageBackground: ImageView,
    val detailViewDarkening: View,
    val appBarLayout: AppBarLayout,
    val detailContainerHeader: FragmentContainerView,
    val toolbar: Toolbar,
    val toolbarTitle: TextView
)
