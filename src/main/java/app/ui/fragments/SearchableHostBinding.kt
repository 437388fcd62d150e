package app.ui.fragments

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout

/**
 * The views of fragment_host_searchable: the toolbar with its search view and title, and the container of the
 * content and search screens (the roles ads.AdViewHolder kind 4 and app.sync.StateHolder kind 28 play there).
 */
class SearchableHostBinding(
    val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: Toolbar,
    val toolbarSearch: SearchView,
    val toolbarTitle: TextView,
    val screenContentContainer: FragmentContainerView
)
