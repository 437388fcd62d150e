/*
 * Marker interface that only extends the Material navigation bar item-selected listener and adds
 * nothing.
 */
package app.ui;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavStyleSource extends NavigationBarView.OnItemSelectedListener
{
}
