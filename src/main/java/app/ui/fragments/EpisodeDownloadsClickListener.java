/*
 * Handles taps for a downloads list fragment, with action choosing the behavior. Action 0 deletes
 * the downloads held in the adapter's positionsBySlug map, then refreshes the list and the item
 * count. Any other action opens edit mode and calls setPlaying(true) on the adapter.
 */
package app.ui.fragments;

import android.view.View;

import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.android.domain.models.UiListItem;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeDownloadsClickListener implements View.OnClickListener
{
    public final EpisodeDownloadsFullListFragment fragment;
    public final int action;


    public EpisodeDownloadsClickListener( EpisodeDownloadsFullListFragment fragment, int action )
    {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public void onClick( View view )
    {
        switch ( action )
        {
            case 0:
                fragment.prepareDelete();

                if (fragment.adapter.getItemCount() == 0) {
                    fragment.showEmptyView();
                }

                // The ids are collected before the map is cleared below, since the clear would
                // leave nothing to delete.
                List<String> slugs = new ArrayList<>();
                for ( UiListItem item : (java.util.Collection<UiListItem>) fragment.adapter.positionsBySlug.values() )
                {
                    slugs.add( item.getId() );
                }
                fragment.deleteDownloads( slugs );
                fragment.adapter.notifyDataSetChanged();
                fragment.adapter.positionsBySlug.clear();

                fragment.updateItemCount( fragment.adapter.getItemCount() );

                break;
            default:
                fragment.menuHelper.openEditMode(fragment, fragment, fragment.adapter);
                fragment.adapter.setPlaying(true);
                break;
        }
    }
}
