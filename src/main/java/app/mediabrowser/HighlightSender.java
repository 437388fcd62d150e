/*
 * Loads one highlight list, whose id arrives as the browser node id, and sends its items to a
 * media browser result. send requests a small page of the list as LiveData and registers a
 * ResourceObserver of kind 1, which passes each emitted Resource to the inherited handleResource.
 * That method detaches the observer once the load ends and replies to the callback.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.consts.FirebaseListSystemName;

import app.browse.MediaBrowseConstants;
import app.data.HighlightRepository;

import logging.Logger;
import logging.Logging;

public final class HighlightSender extends ItemSender {
    public final HighlightRepository highlightRepository;

    /**
     * The context goes to the base class, which builds the items' descriptions with it.
     */
    public HighlightSender(Context context, HighlightRepository highlightRepository) {
        super(context);
        this.highlightRepository = highlightRepository;
    }

    @Override
    public final void send(MediaBrowserServiceCompat.Result callback, String nodeId) {
        Logger logger = Logging.logger;
        logger.tag("p");
        logger.debug("send with: highlightId = [%s]", nodeId);
        // The node id becomes the list's system name; the last argument is passed as null.
        LiveData highlightLiveData = highlightRepository
                .fetchHighlightList(new FirebaseListSystemName(nodeId),
                        MediaBrowseConstants.pageSizeSmall, null);

        // Kind 1 makes the observer call handleResource on this sender, so the node id travels on
        // as the id given to DescriptionSenderTask.
        highlightLiveData.observeForever(new ResourceObserver(this, nodeId, callback, highlightLiveData, 1));
    }
}
