/*
 * Marker interface that only extends the Material navigation bar item-reselected listener and adds
 * nothing.
 */
package app.ui;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavItemStyle extends NavigationBarView.OnItemReselectedListener
{
}
