/*
 * Observes one of the two recents loads started by RecentsBrowser and records its outcome on the
 * browser. Kind 0 writes stationResults, and any other kind writes episodeResults. A Resource with
 * status ordinal 1 or 2 stores its data, ordinal 3 stores an empty list, and other statuses are
 * ignored while the observer keeps waiting. After storing, it detaches from its LiveData and calls
 * maybeSendList, which sends only once both fields are set.
 */
package app.mediabrowser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Objects;

import androidx.paging.PagedList;

import java.util.Collections;
import java.util.List;

import app.data.Resource;

public final class RecentsObserver implements Observer {
    /**
     * 0 selects the station branch; every other value selects the episode branch.
     */
    public final int kind;
    public final RecentsBrowser browser;
    public final LiveData liveData;
    public final MediaBrowserServiceCompat.Result callback;

    public RecentsObserver(RecentsBrowser browser, LiveData liveData, MediaBrowserServiceCompat.Result callback, int kind) {
        this.kind = kind;
        this.browser = browser;
        this.liveData = liveData;
        this.callback = callback;
    }

    public final void handle(Resource resource) {
        switch (kind) {
            case 0: {
                // status ordinals 1 and 2 carry data, ordinal 3 ends without data
                int ordinal = resource.status.ordinal();
                // Statuses outside 1 to 3 return without effect, so the observer stays registered.
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        liveData.removeObserver(this);
                        // An empty list rather than null marks the station load as finished, so
                        // maybeSendList can proceed with episodes alone.
                        browser.stationResults = Collections.emptyList();
                        RecentsBrowser.maybeSendList(browser, callback);
                    }
                } else {
                    liveData.removeObserver(this);
                    PagedList stations = (PagedList) resource.data;
                    // Station data must be present; a null PagedList here throws
                    // NullPointerException before anything is stored.
                    Objects.requireNonNull(stations);
                    browser.stationResults = stations;
                    RecentsBrowser.maybeSendList(browser, callback);
                }
                return;
            }
            default: {
                int ordinal = resource.status.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        liveData.removeObserver(this);
                        browser.episodeResults = Collections.emptyList();
                        RecentsBrowser.maybeSendList(browser, callback);
                    }
                } else {
                    liveData.removeObserver(this);
                    browser.episodeResults = (List) resource.data;
                    RecentsBrowser.maybeSendList(browser, callback);
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object o) {
        // Each emission is cast to Resource, so the observed LiveData must emit Resource values.
        handle((Resource) o);
    }
}
