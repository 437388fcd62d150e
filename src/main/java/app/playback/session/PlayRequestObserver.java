/*
 * LiveData observer that reacts to a search result for one query. On status ordinal 1 or 2 it
 * stops observing and plays the result's data. On ordinal 3 it stops observing and starts a new
 * search for the same query through MediaPlaybackService.fetchAndPlay. With kind 0 the data is an
 * Episode and the new search is EPISODE; any other kind treats the data as a Playable and searches
 * STATION. Any other status leaves it registered for the next update.
 */
package app.playback.session;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Resource;

import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;

import java.util.Objects;

public final class PlayRequestObserver implements Observer
{
    public final int kind;
    public final MediaPlaybackService service;
    public final LiveData source;
    public final String query;

    public final void handleResult(final Resource o2) {
        final int kind = this.kind;
        final String query = this.query;
        final LiveData source = this.source;
        final MediaPlaybackService service = this.service;
        switch (kind) {
            case 0: {
                final int ordinal = o2.status.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        // Removing itself before acting means each instance acts on at most one
                        // result, even if the LiveData emits again.
                        source.removeObserver((Observer)this);
                        service.fetchAndPlay(query, MediaType.EPISODE);
                    }
                }
                else {
                    source.removeObserver((Observer)this);
                    final Episode episode = (Episode) o2.data;
                    // requireNonNull throws NullPointerException when the result carries no data,
                    // so null is never passed to playItem.
                    Objects.requireNonNull(episode);
                    MediaPlaybackService.playItem(service, episode);
                }
                return;
            }
            default: {
                final int ordinal = o2.status.ordinal();
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        source.removeObserver((Observer)this);
                        service.fetchAndPlay(query, MediaType.STATION);
                    }
                }
                else {
                    source.removeObserver((Observer)this);
                    // Cast to the broader Playable type, so this variant accepts any playable
                    // result.
                    final Playable playable = (Playable) o2.data;
                    Objects.requireNonNull(playable);
                    MediaPlaybackService.playItem(service, playable);
                }
                return;
            }
        }
    }

    public PlayRequestObserver(final MediaPlaybackService service, final LiveData source, final String query, final int kind) {
        this.kind = kind;
        this.service = service;
        this.source = source;
        this.query = query;
    }

    @Override
    public final void onChanged(final Object o) {
        // Both branches call the same handleResult, which does the kind-specific switch itself; a
        // value that is not a Resource throws ClassCastException here.
        switch (this.kind) {
            case 0: {
                this.handleResult((Resource) o);
                return;
            }
            default: {
                this.handleResult((Resource) o);
                return;
            }
        }
    }
}
