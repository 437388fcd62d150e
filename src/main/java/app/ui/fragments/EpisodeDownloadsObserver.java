/*
 * Routes LiveData updates to the downloaded-episodes fragment, with the behaviour chosen by the
 * int kind given at construction. Kind 0 receives a Resource of downloaded episodes and switches
 * the fragment between loading, content and empty states, storing the paged list and pushing it
 * into the adapter. Any other kind receives an IdNamePair and forwards it to the adapter's
 * playback position update. Both paths work on the same fragment's adapter, so that adapter must
 * exist before data arrives.
 */
package app.ui.fragments;

import androidx.lifecycle.Observer;

import app.data.FetchStatus;
import app.data.Resource;
import app.list.PlayableListAdapter;
import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment;
import androidx.paging.PagedList;
import logging.Logger2;
import logging.Logging;
import media.IdNamePair;

public final class EpisodeDownloadsObserver implements Observer {
    public final int type;
    public final EpisodeDownloadsFullListFragment fragment;

    public EpisodeDownloadsObserver(EpisodeDownloadsFullListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object x) {
        // Kind 0 handles the episode list, and every other kind value is treated as a playback
        // position event.
        switch (this.type) {
            case 0: {
                final Resource resource = (Resource) x;
                int screenId = EpisodeDownloadsFullListFragment.SCREEN_ID;
                Logger2 logger = Logging.LOGGER;
                logger.tag("EpisodeDownloadsFullListFragment");
                logger.info("observe getDownloadedEpisodes -> [%s]", resource);
                FetchStatus status = resource.status;
                // LOADING shows the spinner, UPDATED with a non-empty list shows content, and
                // UPDATED with a null or empty list or NOT_FOUND shows the empty state; any other
                // status leaves the view as it is.
                if (status == FetchStatus.LOADING) {
                    this.fragment.showLoading();
                } else if (status == FetchStatus.UPDATED) {
                    Object data = resource.data;
                    if (data != null) {
                        PagedList list = (PagedList) data;
                        if (!list.isEmpty()) {
                            this.fragment.showContent();
                            // The list is stored on the fragment before submitList and
                            // refreshViews, so that those calls and the count below see the new
                            // data.
                            this.fragment.episodes = list;
                            this.fragment.adapter.submitList(list);
                            this.fragment.refreshViews();
                            PagedList episodes = this.fragment.episodes;
                            if (episodes != null) {
                                // The item count follows the list size, for example 12 downloaded
                                // episodes gives updateItemCount(12).
                                this.fragment.updateItemCount(episodes.size());
                            }
                            // Returning here skips the showEmpty call below, which is reached only
                            // when the data is null or the list is empty.
                            return;
                        }
                    }
                    this.fragment.showEmpty();
                } else if (status == FetchStatus.NOT_FOUND) {
                    this.fragment.showEmpty();
                }
                return;
            }
            default: {
                EpisodeDownloadsFullListFragment episodeDownloadsFullListFragment = this.fragment;
                final IdNamePair pair = (IdNamePair) x;
                int screenId = EpisodeDownloadsFullListFragment.SCREEN_ID;
                // A null view means the view has been destroyed, and a null pair carries nothing
                // to apply, so both are ignored.
                if (episodeDownloadsFullListFragment.getView() != null && pair != null) {
                    PlayableListAdapter adapter = episodeDownloadsFullListFragment.adapter;
                    if (adapter != null) {
                        adapter.updatePlaybackPosition(pair);
                    }
                }
                return;
            }
        }
    }

}
