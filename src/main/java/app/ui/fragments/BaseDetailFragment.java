/*
 * Base for detail list screens whose content is one PagedList. handleDetailResource reacts to each
 * fetch result: while nothing is listed it shows progress and placeholder rows, on success it
 * stores the PagedList in headerItem and submits it through showHeader, and on NOT_FOUND it shows
 * the empty view. The adapter field is shared by every method. releaseBinding may drop it, and
 * setAdapterLoading, handleDetailResource, showLoadingPlaceholders and showHeader read it without
 * a null check. Two StateObserver instances, built with kinds 0 and 1, are handed to the base
 * class as the primary and secondary observers.
 */
package app.ui.fragments;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FetchStatus;
import app.data.Resource;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.getpodcast.R;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.ui2.PagedListFactory;
import app.list.PlayableListAdapter;
import androidx.paging.PagedList;
import app.viewmodel.StationListViewModel;

public abstract class BaseDetailFragment
        extends BaseListFragment3
        implements callbacks.PlayerResetListener
{
    public static final int DEFAULT_VALUE2;
    public PagedList headerItem;
    public StationListViewModel viewModel;
    public PlayableListAdapter adapter;

    // Overridden methods

    @Override
    public void injectDependencies( AppComponentImpl appComponent )
    {
        appComponent.injectMembers( this );
    }

    @Override
    public final void releaseBinding()
    {
        PlayableListAdapter adapter = this.adapter;
        // The adapter is kept while the header is shown. Otherwise its items are cleared and the
        // reference dropped, which turns resetPlayer into a no-op until a new adapter is set.
        if( adapter != null && !isHeaderShown() )
        {
            adapter.items.clear();
            this.adapter = null;
        }
    }

    public final void setAdapterLoading( boolean shuffled )
    {
        PlayableListAdapter adapter = this.adapter;
        // Rows are rebound only when the flag really changes. For example, calling this with true
        // twice redraws once.
        if( shuffled != adapter.shuffled )
        {
            adapter.shuffled = shuffled;
            adapter.notifyDataSetChanged();
        }
    }

    public final void handleDetailResource( Resource resource )
    {
        PlayableListAdapter adapter = this.adapter;
        FetchStatus status = resource.status;
        // While loading with nothing shown yet, progress and placeholder rows are shown instead
        // of data (as BaseListFragment4.handleLoadState does).
        if( Preconditions.isLoading( status, adapter.getCurrentList() ) )
        {
            showProgress();
            showLoadingPlaceholders();
        }
        else
        {
            if( Preconditions.isSuccessful( resource ) )
            {
                this.headerItem = ( PagedList ) resource.data;
                // While an update is pending, the data is only stored. The stored headerItem stays
                // available to a later showHeader call.
                if( !this.updatePending )
                {
                    hideProgress();
                    this.isLoaded = true;
                    showHeader();
                }
            }
            else if( status == FetchStatus.NOT_FOUND )
            {
                showEmptyView();
            }
        }
    }

    public final void showLoadingPlaceholders()
    {
        // Skipped when the view is gone. Otherwise the adapter gets a loading PagedList whose size
        // comes from the number_of_placeholders_in_full_list integer resource.
        if( getView() != null )
        {
            this.adapter.submitList( PagedListFactory
                    .loadingPagedList( getResources().getInteger( R.integer.number_of_placeholders_in_full_list ), DisplayType.LOADING_LIST ) );
        }
    }

    public final void showHeader()
    {
        PagedList headerData = this.headerItem;
        // Nothing is submitted before a successful resource has stored headerItem.
        if( headerData != null )
        {
            this.adapter.submitList( headerData );
        }
    }

    @Override
    public final void resetPlayer()
    {
        // Rebinds all rows so their play state is redrawn. A null adapter, as left by
        // releaseBinding, is ignored.
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if( recyclerAdapter != null )
        {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final Observer createSecondaryObserver()
    {
        return new StateObserver( this, 1 );
    }

    @Override
    public final Observer createPrimaryObserver()
    {
        return new StateObserver( this, 0 );
    }

    static
    {
        DEFAULT_VALUE2 = 0;
    }
}
