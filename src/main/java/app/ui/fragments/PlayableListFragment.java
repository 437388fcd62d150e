package app.ui.fragments;

import android.widget.TextView;

import app.carousel.CarouselItemBinding;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.episodelist.DismissCallback;
import app.feedback2.ConfigHolder;
import app.list.MediaListAdapter;
import app.listeners.ListEditListener;
import app.ui2.PagedListFactory;
import app.viewmodel.ContentHelper;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import java.util.List;

/**
 * Favorites list of playables. Subclasses supply the selection title and how items are removed.
 */
public abstract class PlayableListFragment extends FavoriteListFragment<Playable> implements ListEditListener {
    public ContentHelper contentHelper;

    @Override
    public final void onEditRequested(List list) {
        // Editing is only logged here; the list does not change.
        logging.Logging.logger.debug("onEditRequested with: itemIds = [%s]", list);
    }

    @Override
    public void onListPositionChanged(int i) {
        // Each position change shows the header action and attaches a new click handler, so the
        // binding must exist while the view is alive.
        Preconditions.checkNotNull(this.binding);
        ((TextView) ((CarouselItemBinding) this.binding.header).actionView).setVisibility(0);
        Preconditions.checkNotNull(this.binding);
        ((TextView) ((CarouselItemBinding) this.binding.header).actionView).setOnClickListener(new ClickHandler(this, 1));
    }

    @Override
    public final void onRemoveRequested(List list) {
        // Without a view no snackbar is shown, and undoPending is left unchanged.
        if (getView() != null) {
            // Set before the snackbar appears, so the pending undo is already marked while it is
            // on screen. The selected list goes to the dismiss callback.
            undoPending = true;
            r8.n_2 snackbar = com.google.android.gms.internal.cast.j0_2.S(getView(), 0, getSelectionTitle(list));
            snackbar.m(getString(R.string.undo), new ClickHandler(this, 0));
            snackbar.a(new UndoShownCallback(this));
            snackbar.a(new DismissCallback(2, this, list));
            snackbar.n();
        }
    }

    @Override
    public final void onStatusChanged(boolean z) {
        // The player queue becomes the playables currently in the adapter, labelled with the
        // favorites title.
        this.playerViewModel.queueItems = PagedListFactory.filterPlayables(this.adapter.items);
        this.playerViewModel.mediaId = getString(R.string.your_favorites);
    }

    public abstract String getSelectionTitle(List<String> list);

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.settings = (AppSettings) appComponentImpl.settingsProvider.get();
        this.configHolder = (ConfigHolder) appComponentImpl.configHolderProvider.get();
        this.playerViewModel = (PlayerViewModel) appComponentImpl.playerViewModelProvider.get();
        this.contentHelper = (ContentHelper) appComponentImpl.contentHelperProvider.get();
    }

    public abstract void removeItems(List<String> list);

    @Override
    public final void setDefaultTitle() {
        setToolbarTitle(getString(R.string.your_favorites));
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.Adapter createAdapter() {
        MediaListAdapter mediaListAdapter = new MediaListAdapter(requireContext(), this.settings, this, this, this, this, this, this, null);
        // Kept in the field because onStatusChanged reads the adapter's items.
        this.adapter = mediaListAdapter;
        return mediaListAdapter;
    }
}
