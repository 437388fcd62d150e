/*
 * Navigation bar item view that returns the bottom-navigation item layout and default item margin
 * from the app's R class; its protected constructor passes null to the superclass.
 */
package app.ui;

public final class BottomNavStyle extends com.google.android.material.navigation.NavigationBarItemView
{
    protected BottomNavStyle()
    {
        super( null );
    }

    @Override
    public int getItemLayoutResId()
    {
        return de.calteto.getpodcast.R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId()
    {
        return de.calteto.getpodcast.R.dimen.design_bottom_navigation_margin;
    }

}
