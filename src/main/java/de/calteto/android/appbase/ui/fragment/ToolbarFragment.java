/*
 * Base for screen fragments that own a toolbar. Subclasses supply the toolbar and title views.
 * This class installs the toolbar as the activity's support action bar, keeps the title, and adds
 * the default action-bar menu with a cast button. onViewCreated creates the views, setupToolbar
 * (run from onStationsRefreshed) attaches them to the activity, and onDestroyView removes
 * listeners, the delayed cast hint and the view references. A title can be set before the views
 * exist; it is stored and written to the title view later.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.cast.CastContextProvider;

import com.google.android.gms.cast.framework.CastButtonFactory;

import app.feedback2.ConfigHolder;

import de.DispatchRunnable;
import de.calteto.getpodcast.R;

import app.di.AppComponentImpl;

import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.Logging;

import app.radio.ui.MainActivity;

import app.data.AppSettings;

import app.ui.fragments.DefaultScreenFragment;
import app.ui.fragments.ViewClickListener;

public abstract class ToolbarFragment extends DefaultScreenFragment
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Three minutes, which is 180000 ms. This is the delay before the cast hint task runs for
     * users not yet marked as knowing cast.
     */
    public static final long CAST_HINT_DELAY = TimeUnit.MINUTES.toMillis( 3 );

    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Kept so a title read from arguments before the views exist can be applied later by
     * setupToolbar.
     */
    public String title;

    public MenuItem castMenuItem;

    public ConfigHolder settings;

    /**
     * A single instance, so the runnable posted in prepareCastMenuOption is the same one removed
     * in onDestroyView.
     */
    public final DispatchRunnable castHintTask = new DispatchRunnable( this, 14 );


    /*
     *      Lifecycle
     */

    @Override
    public void injectDependencies( AppComponentImpl component )
    {
        // preferences is inherited. It must be injected before onCreateOptionsMenu reads it.
        preferences = component.preferences.get();
        settings = component.settingsHelper.get();
    }

    @Override
    public void readArguments( Bundle bundle )
    {
        // The title comes from BUNDLE_KEY_TITLE. A null bundle leaves the title unset.
        if ( bundle != null )
        {
            setToolbarTitle( bundle.getString( "BUNDLE_KEY_TITLE" ) );
        }
    }

    /**
     * Subclasses may override this and the description resource. setupToolbar applies both.
     */
    public int getNavigationIconRes()
    {
        return R.drawable.ic_arrow_back_white;
    }

    public int getNavigationDescriptionRes()
    {
        return R.string.content_description_navigate_up;
    }

    /**
     * Called from onViewCreated. createToolbar must return non-null because its result is used
     * immediately; a null title view is tolerated.
     */
    public abstract TextView createTitleView();

    public abstract Toolbar createToolbar();

    /**
     * True when there is no navigation listener or its sliding panel is not expanded. A non-null
     * listener must be the MainActivity, or the cast throws.
     */
    public boolean isNotCasting()
    {
        return navigationListener == null || !( ( MainActivity ) navigationListener ).isSlidingPanelExpanded();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // Enable the support menu to be displayed in the toolbar; otherwise nothing is displayed
        setHasOptionsMenu( true );
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater )
    {
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "onCreateOptionsMenu called on [%s]", this );
        // The menu is added only when isNotCasting holds and it is neither the first open nor a
        // possible onboarding. Otherwise the toolbar gets no menu items.
        if ( isNotCasting()
             && ( !preferences.isFirstOpen() && !preferences.getMightShowOnboarding() ) // don't show the menu during onboarding
        )
        {
            inflater.inflate( R.menu.menu_actionbar_default, menu );
            prepareCastMenuOption( menu );
        }
    }

    private void prepareCastMenuOption( Menu menu )
    {
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "prepareCastMenuOption called with: menu = [%s]", menu );

        if ( CastContextProvider.getCastContext( requireContext().getApplicationContext() ) == null )
        {
            // casting is not available, so no cast button is set up
            return;
        }

        // Binds the media route button to the menu_action_cast item of the menu just inflated. Its
        // action view, when present, reports clicks to this fragment.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton( requireContext().getApplicationContext(), menu, R.id.menu_action_cast );
        if ( castMenuItem.getActionView() != null )
        {
            castMenuItem.getActionView().setOnClickListener( new ViewClickListener( this, 0 ) );
        }
        // The hint is posted on the fragment view only when a view exists and the user is not
        // marked as knowing cast.
        if ( getView() != null && !preferences.knowsHowToUseCast() )
        {
            getView().postDelayed( castHintTask, CAST_HINT_DELAY );
        }
    }

    @Override
    public void onDestroyView()
    {
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "onDestroyView on [%s] called", this );
        // Removes a pending hint so it cannot run after the view is gone.
        requireView().removeCallbacks( castHintTask );

        // Listeners are cleared and references dropped so the fragment does not hold the destroyed
        // view hierarchy.
        if ( toolbar != null )
        {
            toolbar.setNavigationOnClickListener( null );
            toolbar.setTag( null );
            toolbar = null;
        }

        titleView = null;

        if ( castMenuItem != null )
        {
            if ( castMenuItem.getActionView() != null )
            {
                castMenuItem.getActionView().setOnClickListener( null );
            }
            castMenuItem = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        toolbar = createToolbar();
        // The toolbar is tagged with the default menu's resource id.
        toolbar.setTag( R.menu.menu_actionbar_default );
        titleView = createTitleView();
    }

    public void onToolbarNavigationClicked( View v )
    {
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "onToolbarNavigationClicked called" );
        // Up navigation is delegated only when the host is an AppCompatActivity; otherwise the
        // click does nothing.
        if ( getActivity() instanceof AppCompatActivity )
        {
            ( ( AppCompatActivity ) getActivity() ).onSupportNavigateUp();
        }
    }

    /**
     * Requires onViewCreated to have set the toolbar and the host to be an AppCompatActivity. The
     * action bar's own title is hidden, so titleView shows the stored title instead.
     */
    public final void setupToolbar()
    {
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "setToolbarForActivity on [%s]", this.getClass().getSimpleName() );

        toolbar.setNavigationIcon( getNavigationIconRes() );
        toolbar.setNavigationContentDescription( getNavigationDescriptionRes() );

        AppCompatActivity activity = ( AppCompatActivity ) requireActivity();
        activity.setSupportActionBar( toolbar );
        ActionBar mBar = activity.getSupportActionBar();

        if ( mBar != null )
        {
            mBar.setDisplayHomeAsUpEnabled( true );
            mBar.setDisplayShowTitleEnabled( false );
        }

        toolbar.setNavigationOnClickListener( new ViewClickListener( this, 1 ) );

        if ( titleView != null )
        {
            titleView.setText( title );
        }
    }

    /**
     * The title is always stored, even when null or empty. The view is updated only for non-empty
     * text, so an empty title leaves the old text until setupToolbar writes the stored title.
     */
    public final void setToolbarTitle( String mTitle )
    {
        Object[] objectArray = new Object[2];
        objectArray[0] = this.getClass().getSimpleName();
        objectArray[1] = mTitle;
        Logging.logger.d( "setToolbarTitle for {%s} to {%s}", objectArray );
        title = mTitle;

        if ( titleView != null && !TextUtils.isEmpty( mTitle ) )
        {
            titleView.setText( title );
        }
    }


    /*
     *      Business
     */

    @Override
    public final void onStationsRefreshed()
    {
        // Re-runs setupToolbar, so the toolbar is reattached to the activity each time this
        // callback fires.
        Logger2 logger = Logging.logger;
        logger.tag( "a" );
        logger.d( "onScreenVisible called on [%s]", this );
        setupToolbar();
    }
}
