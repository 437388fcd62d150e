/*
 * Shows stations in a selection list, where each row has a checkbox marking the chosen station.
 * isForViewType accepts only Playable items of type STATION with display type SELECTION_LIST.
 * onBindViewHolder fills the name, subtitle and logo, then sets the checkbox from the payloads: a
 * station whose id equals the payload's extraText is checked. onCreateViewHolder inflates
 * list_item_station_selection and wraps its required child views in a FragmentSearchResultBinding
 * for a ListItemViewHolder.
 */
package app.episodelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.getpodcast.R;

import java.util.List;

import callbacks.DragHandler;
import callbacks.FavoriteCallbacks;
import callbacks.FilterListener;
import callbacks.StationTheme;

import logging.Logger2;
import logging.Logging;

import analytics.event.FragmentSearchResultBinding;

import iol.session.AlarmPermissionConstants;

import app.ui.fragments.ImageLoader;
import app.ui.fragments.SelectionHost;

import util.AndroidUtils;
import android.view.LayoutInflater;

public final class StationSelectionDelegate extends PlayableListDelegate
{
    private static final String TAG = "d0";

    /**
     * Read by ItemCheckListener before it hands a checked station to the theme.
     */
    public static final int typeMarker = 0;

    /**
     * When false, a station checked from the payload is made unclickable, so tapping cannot
     * uncheck it.
     */
    public final boolean singleSelection;

    public StationSelectionDelegate( boolean singleSelection,
                                     StationTheme theme,
                                     @Nullable SelectionHost dataSource,
                                     @Nullable DragHandler dragHandler,
                                     @Nullable FavoriteCallbacks favoriteCallbacks,
                                     @Nullable FilterListener callback )
    {
        super( theme, dataSource, dragHandler, favoriteCallbacks, callback );

        this.singleSelection = singleSelection;

        // Assigned after super, so this is the listener that onBindViewHolder attaches to every
        // row; theme and 11 are passed as given.
        itemClickListener = new com.google.android.material.datepicker.v_2( theme, 11 );
    }

    @Override
    public final boolean isForViewType( int position, @NonNull List<UiListItem> items )
    {
        // The instanceof test runs before the cast, so non-Playable items and null entries are
        // rejected without a ClassCastException.
        UiListItem item = items.get( position );
        if ( item instanceof Playable )
        {
            Playable p = ( Playable ) items.get( position );

            return p != null && p.getType() == PlayableType.STATION && p.getDisplayType() == DisplayType.SELECTION_LIST;
        }
        return false;
    }

    @Override
    public final void onBindViewHolder( List<UiListItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads )
    {
        // An empty list, a negative position or a holder of another kind leaves the row unbound.
        if ( items.isEmpty() || position < 0 || !( viewHolder instanceof ListItemViewHolder ) )
        {
            return;
        }

        // The cast relies on isForViewType having accepted only Playable items for this position.
        Playable p = ( Playable ) items.get( position );
        if ( p == null )
        {
            return;
        }

        ListItemViewHolder holder = ( ListItemViewHolder ) viewHolder;

        holder.name.setText( p.getTitle() );
        holder.itemView.setTag( p );
        // Every row shares this listener; the Playable stored in the tag tells the rows apart.
        holder.itemView.setOnClickListener( itemClickListener );

        // The subtitle is built from country and genres, with null passed for the middle argument.
        String infoText = AlarmPermissionConstants.buildSubtitle( p.getCountry(), null, p.getGenres() );
        holder.info.setText( infoText );

        ImageView iconView = holder.logo;
        ImageLoader.load( iconView.getContext(), iconView, p.getIconUrl() );

        final CheckBox checkbox = holder.checkbox;
        checkbox.setVisibility( View.VISIBLE );
        checkbox.setClickable( true );
        // The old listener is removed first so the setChecked calls below cannot fire it for the
        // station a recycled row showed before.
        checkbox.setOnCheckedChangeListener( null );

        // Without payloads every row is unchecked, so a full rebind clears any selection shown
        // before.
        if ( !payloads.isEmpty() )
        {
            EpisodePayload ep = EpisodePayload.fromPayload( payloads );
            Logger2 logger = Logging.logger;
            logger.tag( TAG );
            logger.debug( "setupCheckBox with: playable = [%s], preSelectedItemId = [%s]", p.getId(), ep.extraText );
            String selectedItemId = ep.extraText;
            // Only an exact id match checks the box; a null extraText leaves every station
            // unchecked.
            boolean isChecked = selectedItemId != null && selectedItemId.equals( p.getId() );
            checkbox.setChecked( isChecked );
            if ( !this.singleSelection && isChecked )
            {
                checkbox.setClickable( false );
            }
        }
        else
        {
            checkbox.setChecked( false );
        }
        // Attached after the checked state is set, so only later changes reach ItemCheckListener.
        checkbox.setOnCheckedChangeListener( new ItemCheckListener( this, p, 1 ) );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent )
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_station_selection, parent, false );

        // Look up every required child view; the id of the first missing one is reported
        int id = R.id.checkbox;
        CheckBox checkbox = ( CheckBox ) AndroidUtils.findChildViewById( R.id.checkbox, view );
        // A failed lookup leaves id on that view's resource, so a missing stationInfo reports
        // R.id.stationInfo.
        if ( checkbox != null )
        {
            id = R.id.list_item_logo_container;
            FrameLayout logoContainer = ( FrameLayout ) AndroidUtils.findChildViewById( R.id.list_item_logo_container, view );
            if ( logoContainer != null )
            {
                id = R.id.playableName;
                TextView playableName = ( TextView ) AndroidUtils.findChildViewById( R.id.playableName, view );
                if ( playableName != null )
                {
                    id = R.id.stationContainer;
                    RelativeLayout stationContainer = ( RelativeLayout ) AndroidUtils.findChildViewById( R.id.stationContainer, view );
                    if ( stationContainer != null )
                    {
                        id = R.id.stationInfo;
                        TextView stationInfo = ( TextView ) AndroidUtils.findChildViewById( R.id.stationInfo, view );
                        if ( stationInfo != null )
                        {
                            id = R.id.station_logo;
                            ImageView stationLogo = ( ImageView ) AndroidUtils.findChildViewById( R.id.station_logo, view );
                            if ( stationLogo != null )
                            {
                                // The root cast assumes the layout's top view is a FrameLayout.
                                FragmentSearchResultBinding binding = new FragmentSearchResultBinding( ( FrameLayout ) view, checkbox,
                                    logoContainer, playableName, stationContainer, stationInfo, stationLogo, 18 );
                                return new ListItemViewHolder( binding );
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName( id );
        // Reached only when one of the lookups returned null.
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }
}
