/*
 * Base for the favourites list of playables; it provides the adapter, the header, removal with
 * undo and the player wiring, while subclasses supply onMediaSelected, getSelectionTitle and
 * removeItems. The fragment itself fills every listener slot of MediaListAdapter, so row events
 * come back to the methods here. Removal is staged: onRemoveRequested sets pendingDelete and shows
 * an undo snackbar whose callbacks settle it.
 */
package app.ui.fragments;

import android.view.View;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.episodelist.DismissCallback;
import app.feedback2.ConfigHolder;
import app.list.MediaListAdapter;
import app.listeners.ListEditListener;
import app.ui2.PagedListFactory;
import app.viewmodel.StationListViewModel;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import java.util.List;

public abstract class PlayableListFragment extends FavoriteListFragment<Playable> implements ListEditListener, player.PlayerHolder, callbacks.FilterListener,
        callbacks.PlayerResetListener {
    /** Read by ClickHandler (touches the class only). */
    public static final int defaultFlag = 0;
    /** Set while a removal waits on its undo snackbar; DismissCallback (kind 2) clears it after removing. */
    public boolean pendingDelete;
    /** The favourites view model: its stationRepository is the podcast domain, setFavoriteValue(s) the unfavourite calls. */
    public StationListViewModel favoritesViewModel;

    @Override
    public final void onEditRequested(List list) {
        logging.Logging.logger.debug("onEditRequested with: itemIds = [%s]", list);
    }

    @Override
    public void onListPositionChanged(int i) {
        // Needs a live binding, so it runs only while the view exists; each call attaches a new
        // kind-1 ClickHandler.
        Preconditions.checkNotNull(this.binding);
        this.binding.headerContainer.headerLayout.setVisibility(View.VISIBLE);
        Preconditions.checkNotNull(this.binding);
        this.binding.headerContainer.headerLayout.setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    public final void onRemoveRequested(List list) {
        // Without a view no snackbar is shown, and pendingDelete is left unchanged.
        if (getView() != null) {
            pendingDelete = true;
            com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(getView(), getSelectionTitle(list), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
            // Undo goes to ClickHandler kind 0, and the kind-2 DismissCallback receives the item
            // IDs so it can act on them once the snackbar is dismissed.
            snackbar.setAction(getString(R.string.undo), new ClickHandler(this, 0));
            snackbar.addCallback(new UndoShownCallback(this));
            snackbar.addCallback(new DismissCallback(2, this, list));
            snackbar.show();
        }
    }

    @Override
    public final void onStatusChanged(boolean z) {
        // Gives the player the current adapter items, filtered by PagedListFactory, as its queue,
        // with the localized favourites title as the queue's media ID.
        this.playerViewModel.queueItems = PagedListFactory.filterPlayables(this.adapter.items);
        this.playerViewModel.mediaId = getString(R.string.your_favorites);
    }

    /** A row's play button: the list's onMediaSelected handles it. */
    @Override
    public final void playMedia(de.calteto.android.domain.consts.MediaIdentifier mediaIdentifier) {
        onMediaSelected(mediaIdentifier);
    }

    public abstract void onMediaSelected(de.calteto.android.domain.consts.MediaIdentifier mediaIdentifier);

    @Override
    public final void resetPlayer() {
        // A player reset only redraws the list.
        refreshAdapter();
    }

    /** A row was opened; the favourites list does not follow it. */
    @Override
    public final void onPlayableClicked(boolean play) {
    }

    public abstract String getSelectionTitle(List<String> list);

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.preferences = appComponentImpl.preferencesProvider.get();
        // settings comes from settingsHelper, separately from preferences; favoritesViewModel is
        // cast from the station-list provider.
        this.settings = appComponentImpl.settingsHelper.get();
        this.playerViewModel = appComponentImpl.playerViewModelProvider.get();
        this.favoritesViewModel = (StationListViewModel) appComponentImpl.stationListViewModelProvider.get();
    }

    public abstract void removeItems(List<String> list);

    @Override
    public final void updateLayout() {
        setToolbarTitle(getString(R.string.your_favorites));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.Adapter createAdapter() {
        // The fragment fills all six listener slots, and the adapter is kept in this.adapter,
        // which onStatusChanged reads.
        MediaListAdapter mediaListAdapter = new MediaListAdapter(requireContext(), this.preferences, this, this, this, this, this, this, null);
        this.adapter = mediaListAdapter;
        return mediaListAdapter;
    }
}
