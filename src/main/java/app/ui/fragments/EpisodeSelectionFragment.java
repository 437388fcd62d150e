/*
 * Adds multi-selection and deletion to an episode list. Selected slugs collect in the adapter's
 * items list, and EditModeController keeps the toolbar title and menu in step with that selection.
 * The delete menu action removes downloads and episodes for every selected slug, rebuilds the
 * adapter's position index and then clears the selection. Deletion goes through casts to
 * EpisodeDownloadsFullListFragment, which throw ClassCastException for any subclass of another
 * type. Slugs queued in pendingDeletes have their downloads deleted together when the fragment
 * pauses.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.list.PlayableListAdapter;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import de.calteto.getpodcast.R;
import iol.session.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class EpisodeSelectionFragment extends EpisodeListFragment2
        implements SelectionHost, DownloadListener, callbacks.StationTheme, callbacks.DragHandler {

    /**
     * One helper per fragment, used for item-touch setup, the toolbar title, the menu items and
     * switching between the empty and full screens.
     */
    public final EditModeController menuHelper = new EditModeController();
    /**
     * Raw list of slugs. onPause deletes their downloads in one call and then empties it.
     */
    public final ArrayList pendingDeletes = new ArrayList();

    @Override
    public final void deleteItem(String playableSlug) {
        PlayableListAdapter playableListAdapter = this.episodeAdapter;
        // The slug-to-position index is cleared and rebuilt from this single slug before deleting,
        // so it holds only the affected row. The download and episode removals each receive a
        // one-element list.
        playableListAdapter.positionsBySlug.clear();
        playableListAdapter.indexPositions(Collections.singletonList(playableSlug));
        List list = Collections.singletonList(playableSlug);
        EpisodeDownloadsFullListFragment episodeDownloadsFullListFragment = (EpisodeDownloadsFullListFragment) this;
        episodeDownloadsFullListFragment.deleteDownloads(list);
        episodeDownloadsFullListFragment.removeEpisodes(Collections.singletonList(playableSlug));
    }

    @Override
    public final void removeItem(String playableSlug) {
        // Drops the slug from the selection, then refreshes the toolbar title from the adapter's
        // new state.
        this.episodeAdapter.items.remove(playableSlug);
        PlayableListAdapter playableListAdapter = this.episodeAdapter;
        EditModeController.updateToolbarTitle(this, playableListAdapter);
    }

    @Override
    public final void prepareDelete() {
        // Closes edit mode first, then turns off the same adapter flag that setMultiSelect
        // toggles.
        EditModeController.closeEditMode(this, this);
        this.episodeAdapter.setPlaying(false);
    }

    /** A row's pick box was ticked. */
    @Override
    public final void addItem(String playableSlug, String title, String iconUrl) {
        addSlug(playableSlug, title, iconUrl);
    }

    /** The rows' pick boxes show while the adapter is in edit mode. */
    @Override
    public final void setMultiSelect(boolean active) {
        this.episodeAdapter.setPlaying(active);
    }

    @Override
    public final void addSlug(String playableSlug, String title, String subtitle) {
        PlayableListAdapter playableListAdapter = this.episodeAdapter;
        // A selection that arrives before the adapter exists is ignored rather than throwing.
        if (playableListAdapter != null) {
            playableListAdapter.items.add(playableSlug);
            PlayableListAdapter playableListAdapter2 = this.episodeAdapter;
            EditModeController.updateToolbarTitle(this, playableListAdapter2);
        }
    }

    @Override
    public final void onItemsChanged() {
        // An empty list shows the empty view and then calls showProgress, which switches the
        // helper to its empty screen. Otherwise the item count goes to onListPositionChanged.
        if (this.episodeAdapter.getItemCount() == 0) {
            this.showEmptyView();
            showProgress();
        } else {
            this.onListPositionChanged(this.episodeAdapter.getItemCount());
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        PlayableListAdapter playableListAdapter = this.episodeAdapter;
        EditModeController.updateMenuItems(menu, playableListAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other menu item goes straight to the superclass.
        if (menuItem.getItemId() == R.id.menu_action_delete) {
            prepareDelete();
            // The selection is read after prepareDelete has closed edit mode. An empty selection
            // skips the deletion, but the index rebuild and the clear below still run.
            List list = this.episodeAdapter.getItems();
            if (!CollectionUtils.isEmpty(list)) {
                EpisodeDownloadsFullListFragment episodeDownloadsFullListFragment = (EpisodeDownloadsFullListFragment) this;
                episodeDownloadsFullListFragment.deleteDownloads(list);
                episodeDownloadsFullListFragment.removeEpisodes(list);
            }
            PlayableListAdapter playableListAdapter = this.episodeAdapter;
            // The index is rebuilt from the selected slugs before they are cleared, so it still
            // refers to the deleted rows. Clearing first would index an empty list.
            playableListAdapter.positionsBySlug.clear();
            playableListAdapter.indexPositions(playableListAdapter.items);
            playableListAdapter.items.clear();
            this.episodeAdapter.notifyDataSetChanged();
            // Same empty-or-count handling as onItemsChanged, applied right after the delete.
            if (this.episodeAdapter.getItemCount() == 0) {
                showEmptyView();
                showProgress();
            } else {
                onListPositionChanged(this.episodeAdapter.getItemCount());
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Queued slugs are deleted in a single batch. They are then reindexed one at a time, and
        // each pass clears the index first. For example, with ["a", "b"] the index ends up holding
        // only "b".
        ArrayList arrayList = this.pendingDeletes;
        if (!arrayList.isEmpty()) {
            ((EpisodeDownloadsFullListFragment) this).deleteDownloads(arrayList);
            if (this.episodeAdapter != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String playableSlug = (String) it.next();
                    this.episodeAdapter.positionsBySlug.clear();
                    this.episodeAdapter.indexPositions(Collections.singletonList(playableSlug));
                }
            }
            // Cleared so the same slugs are not deleted again on the next pause.
            arrayList.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated and receives episodeAdapter as it is at that moment.
        this.menuHelper.setupItemTouch(this, this.episodeAdapter);
    }

    @Override
    public final void onEmptyList() {
        this.menuHelper.showFullList(this);
    }

    @Override
    public final void showProgress() {
        // Overridden to show the helper's empty screen, which is why both empty-list branches call
        // it right after showEmptyView.
        this.menuHelper.showEmptyScreen(this, this);
    }
}
