/*
 * Base for module fragments placed inside a screen. The module position is read from the arguments
 * and used as the view's order in a Flexbox, with a bottom margin when the module shows a player
 * bar. Plays and other interactions are sent to analytics under the module's state store. Settings
 * decide whether a station autostarts.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AutostartStationType;
import de.calteto.getpodcast.R;

import app.tracking.events.AnalyticsTracker;
import app.di.ComponentFragment;
import app.ui2.ViewUtils;
import ui.state.Stateful;

public abstract class ModuleFragment2 extends ComponentFragment implements Stateful, callbacks.FilterListener
{
    public int modulePosition;
    
    public void onStatusChanged( boolean isActive )
    {
        applyStatus( isActive );
    }
    
    public boolean showsPlayerBar() 
    {
        // Fragments that are StickyPlayerFragment report no player bar; every other module reports
        // one.
        return ! ( this instanceof StickyPlayerFragment );
    }

    @Override
    public void readArguments( @Nullable Bundle args )
    {
        if ( args != null )
        {
            // A missing key yields 0. Null arguments leave the previous position unchanged.
            modulePosition = args.getInt( "BUNDLE_KEY_MODULE_POSITION" );
        }
    }

    /**
     * What the list adapters tell a module screen (callbacks.FilterListener): a play is tracked as
     * applyStatus does.
     */
    public void onPlayableClicked( boolean play )
    {
        applyStatus( play );
    }

    public final void applyStatus( boolean isActive )
    {
        if ( isActive )
        {
            AnalyticsTracker.trackModulePlay( getContext(), getStateStore() );
        }
        else
        {
            AnalyticsTracker.trackModuleInteraction( getContext(), getStateStore() );
        }
    }

    public final boolean shouldAutostartStation( PlayableType type, DisplayType display )
    {
        if ( type != PlayableType.STATION )
        {
            return false;
        }
        
        AutostartStationType setting = preferences.getAutostartStation();
        // Only stations can autostart, and only in a carousel or list display whose matching
        // setting is on. For example, a station in a carousel with carousel() true returns true;
        // any other display type returns false.
        return ( display == DisplayType.CAROUSEL && setting.carousel() ) ||
                ( display == DisplayType.LIST && setting.list() );
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        // Tags the root view with the fragment's tag under tag_module_id.
        view.setTag( R.id.tag_module_id, getTag());

        if ( showsPlayerBar() )
        {
            ViewUtils.setBottomMarginAndOrder( view, modulePosition );
        }
        else
        {
            int position = modulePosition;
            // Without a player bar only the order is set, and only when the parent gives
            // FlexboxLayout params; otherwise the position is unused.
            if ( view.getLayoutParams() instanceof FlexboxLayout.LayoutParams )
            {
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setOrder( position );
                view.setLayoutParams( layoutParams );
            }
        }
    }
}
