/*
 * Observer whose kind picks what a change does to a detail fragment. Kind 0 forwards playback
 * state to the list adapter, and 1 accepts an identifier/string pair without acting on it. Any
 * other kind sets the toolbar title from a loaded detail resource.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.list.PlayableListAdapter;
import app.data.Resource;
import app.di.Preconditions;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.HeaderData;
import java.util.Objects;

public final class StateObserver implements Observer
{

    public final BaseDetailFragment fragment;
    /**
     * Fixed at construction, so each observer instance handles one kind of value.
     */
    public final int kind;


    public StateObserver( BaseDetailFragment fragment, int kind )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( Object param )
    {
        switch ( this.kind )
        {
            case 0:
                this.fragment.adapter.setPlaybackState((PlaybackStateCompat) param);
                return;

            case 1:
            {
                media.IdNamePair update = (media.IdNamePair) param;
                PlayableListAdapter adapter = fragment.adapter;
                MediaIdentifier mediaIdentifier = (MediaIdentifier) update.first;
                String contextInfo = (String) update.second;
                // the adapter does nothing with this update
                Objects.requireNonNull( adapter );
                return;
            }

            default:
                Resource detailPage = (Resource) param;
                int i = BaseDetailFragment.DEFAULT_VALUE2;
                final BaseDetailFragment detailFragment = this.fragment;
                // Resources that are not loaded are ignored. A loaded resource with null data
                // throws from requireNonNull.
                if ( Preconditions.isResourceLoaded( detailPage ) )
                {
                    HeaderData headerData = (HeaderData) detailPage.data;
                    Objects.requireNonNull( headerData );
                    detailFragment.setToolbarTitle( headerData.getTitle() );
                }
                return;
        }
    }
}
