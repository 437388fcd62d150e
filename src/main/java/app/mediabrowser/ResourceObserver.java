/*
 * Observer shared by two kinds of caller, with kind choosing how each emitted Resource is handled.
 * The first constructor serves the id-based senders: kind 0 forwards to a PodcastEpisodesSender
 * and kind 1 to a HighlightSender, both through handleResource with the stored id, callback and
 * LiveData. The second constructor fixes kind 2 for a StationHandlerBase, which opens a page built
 * from a loaded Playable's id, using the stored Context and Bundle. The argument and state fields
 * hold different types per kind, so the casts in handle rely on the matching constructor.
 */
package app.mediabrowser;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.models.Playable;

import java.util.Objects;

import app.push.AutoplayAwareHandler;
import app.push.PushActionHandler;
import app.push.StationHandlerBase;
import app.data.Resource;

import logging.Logger;
import logging.Logging;

public final class ResourceObserver implements Observer {
    public final int kind;
    public final Object target;
    /**
     * The String id for kinds 0 and 1, the Context for kind 2.
     */
    public final Object argument;
    /**
     * The browser Result for kinds 0 and 1, the Bundle for kind 2.
     */
    public final Object state;
    /**
     * The observed LiveData, kept so that handle can detach this observer from it.
     */
    public final LiveData payload;

    /**
     * kind must be 0 or 1 here; any other value reaches the default branch, whose casts to Context
     * and Bundle fail on a String and a Result.
     */
    public ResourceObserver(ItemSender target, String id, MediaBrowserServiceCompat.Result callback, LiveData ld, int kind) {
        this.kind = kind;
        this.target = target;
        argument = id;
        state = callback;
        payload = ld;
    }

    public final void handle(Resource resource) {
        switch (kind) {
            case 0: {
                int podcastType = PodcastEpisodesSender.PODCAST_TYPE;
                Logger logger = Logging.logger;
                logger.tag("d");
                logger.debug("fetchEpisodes onChanged: [%s]", resource);
                ((PodcastEpisodesSender) target).handleResource(resource, (String) argument, (MediaBrowserServiceCompat.Result) state, payload, this);
                return;
            }
            // Kind 1 adds no log line of its own; handleResource logs each resource.
            case 1:
                ((HighlightSender) target).handleResource(resource, (String) argument, (MediaBrowserServiceCompat.Result) state, payload, this);
                return;
            default: {
                Logger logger = Logging.logger;
                logger.tag("h");
                logger.debug("observe fetchLastHeardStation -> [%s]", resource);
                // status ordinals 1 and 2 carry data, ordinal 3 ends without data
                int ordinal = resource.status.ordinal();
                // Statuses outside 1 to 3 are ignored, and ordinal 3 only detaches without opening
                // a page.
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        payload.removeObserver(this);
                    }
                } else {
                    payload.removeObserver(this);
                    // The Playable must be non-null, because its id goes into the page path.
                    Playable playable = (Playable) resource.data;
                    Objects.requireNonNull(playable);
                    String id = playable.getId();
                    Context context = (Context) argument;
                    Bundle bundle = (Bundle) state;
                    // The autoplay request is read from the Bundle and passed along with the
                    // playable id and the context.
                    PushActionHandler.openPage(context,
                            com.google.android.play.core.appupdate.b_2.A(context, "%s/s/%s", id,
                                    AutoplayAwareHandler.isAutoplayRequested(bundle), false));
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object o) {
        handle((Resource) o);
    }

    /**
     * kind is fixed at 2, so handle always takes the default branch for observers built here.
     */
    public ResourceObserver(StationHandlerBase target, LiveData ld, Context arg, Bundle savedInstanceState) {
        kind = 2;
        this.target = target;
        payload = ld;
        argument = arg;
        state = savedInstanceState;
    }
}
