/*
 * Base for detail screens with a header that has no player bar. Dependency injection fills the
 * settings, the player view model, the view model factory and a PlayableViewModel. Once the view
 * exists, the subclass builds the header through createHeaderLayout and its height is read from a
 * dimension. Bottom-sheet actions are routed by ordinal to the sleep timer, to an alarm screen
 * that gets the current playable, or to the subclass's onPlayableAction. The alarm and playable
 * actions only run after setPlayable has supplied a playable and actionSheet is set.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import logging.Logger2;
import logging.Logging;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import app.ui.HostActivity;
import app.sheet.ItemListBottomSheet;
import app.tracking2.TrackableModule;
import app.viewmodel.PlayableViewModel;
import app.viewmodel.PlayerViewModel;

import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

public abstract class DetailHeaderFragment extends PlayableFragment
{
    @Nullable
    public ViewGroup            headerView;
    public int                  headerHeight;
    public ItemListBottomSheet  actionSheet;
    public Playable             playable;
    
    public static final int INITIAL_VALUE = 0;
    public PlayableViewModel viewModel3;
    
    /**
     * A null view is ignored. Empty or null text makes the view INVISIBLE, so it keeps its layout
     * space instead of collapsing as GONE would.
     */
    public static void setTextOrHide( TextView nameView, String text )
    {
        if ( nameView != null )
        {
            if ( !TextUtils.isEmpty( text ) )
            {
                nameView.setText( text );

                // Only an already hidden view has its visibility changed.
                if ( nameView.getVisibility() != View.VISIBLE )
                {
                    nameView.setVisibility( View.VISIBLE );
                }
            }
            else
            {
                nameView.setVisibility( View.INVISIBLE );
            }
        }
    }
    
    @Override
    public void injectDependencies( AppComponentImpl component )
    {
        this.preferences = component.appSettingsProvider.get();
        this.playerViewModel = component.playerViewModelProvider.get();
        this.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        this.viewModel3 = (PlayableViewModel) component.playableViewModelProvider.get();
    }
    
    @Override
    public final boolean showsPlayerBar()
    {
        return false;
    }
    
    @Override
    public final TrackableModule getStateStore()
    {
        return Module.DETAIL_HEADER;
    }
    
    /**
     * The host activity must be a HostActivity (MainActivity), or the cast throws. The assist URL
     * is cleared before the view is torn down.
     */
    @Override
    public void onDestroyView()
    {
        ( (HostActivity) getActivity() ).setAssistUrl( null );
        
        super.onDestroyView();

        headerView = null;
    }
    
    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        
        headerView = createHeaderLayout();
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps any non-zero size
        // at least one pixel.
        headerHeight = getResources().getDimensionPixelSize( R.dimen.detail_header_total_height );
    }
    
    public abstract ConstraintLayout createHeaderLayout();
    
    /**
     * Branches on the enum ordinal rather than the constant, so reordering BottomSheetActionItem
     * changes which action runs. Ordinal 1 opens the sleep timer, 2 the alarm and 3 the subclass
     * action. Ordinal 0 and anything above 3 only log a warning.
     */
    public void onBottomSheetAction( BottomSheetActionItem action )
    {
        Logger2 logger = Logging.tree;
        logger.tag( "u" );
        logger.debug( "BottomSheetActionItem [%s] clicked", action );
        int ordinal = action.ordinal();
        // The same NavOptions are used for both navigations below.
        NavOptions options = com.google.android.gms.internal.measurement.m4_2.d;
        switch ( ordinal )
        {
            case 1:
            {
                // findNavController needs a view in the hierarchy, so a click that arrives after
                // the view is gone is ignored.
                if ( getView() != null )
                {
                    Navigation.findNavController( getView() ).navigate( R.id.nav_fragment_sleeptimer,
                            null,
                            options );
                    
                    // The sleep timer opens even when no sheet is set; the sheet, if present, is
                    // dismissed after navigating.
                    if ( actionSheet != null )
                    {
                        actionSheet.dismiss();
                    }
                }
                break;
            }
            case 2:
            {
                if ( getView() != null && playable != null )
                {
                    // Unlike the sleep timer, the alarm screen opens only when actionSheet is set.
                    // The sheet is dismissed first.
                    if ( actionSheet != null )
                    {
                        actionSheet.dismiss();
                        
                        Bundle args = new Bundle();
                        // The bundle carries the playable's identifier, title and icon URL to the
                        // alarm screen under these keys.
                        args.putParcelable( "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", playable.getIdentifier() );
                        args.putString( "BUNDLE_KEY_PLAYABLE_TITLE", playable.getTitle() );
                        args.putString( "BUNDLE_KEY_PLAYABLE_LOGO", playable.getIconUrl() );
                        
                        Navigation.findNavController( getView() ).navigate( R.id.nav_fragment_alarm,
                                args,
                                options );
                    }
                }
                break;
            }
            case 3:
            {
                // Needs only a context, not a view, but again does nothing without a playable and
                // a sheet.
                if ( getContext() != null && playable != null )
                {
                    if ( actionSheet != null )
                    {
                        actionSheet.dismiss();
                        onPlayableAction();
                    }
                }
                break;
            }
            default:
            {
                logger.tag( "u" );
                logger.warn( "Action [%s] not supported here yet", action );
                break;
            }
        }
    }
    
    public void setPlayable( Playable playable )
    {
        this.playable = playable;
    }
    
    public abstract void onPlayableAction();
}
