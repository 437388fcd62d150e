package app.ui.fragments

import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * The views of fragment_viewpager: the tabs and the pager of the content screens (the role ads.AdViewHolder
 * kind 7 plays there).
 */
class ViewPagerBinding(val root: RelativeLayout, val tabLayout: TabLayout, val viewPager: ViewPager2)
