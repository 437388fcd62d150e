/*
 * Base of the browse senders. Subclasses start a repository load in loadItems, or in send for the
 * id-based senders, and an observer feeds each emitted Resource to handleResource. That method
 * waits for a status that ends the load, detaches the observer, and then either replies with an
 * empty list or passes the PagedList to sendResult. sendResult turns the items into descriptions
 * on a DescriptionSenderTask that answers the callback.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.models.UiListItem;

import java.util.Objects;

import androidx.paging.PagedList;

import java.util.AbstractList;
import java.util.Collections;

import app.browse.DescriptionSenderTask;
import app.data.Resource;
import iol.session.CollectionUtils;
import push.callbacks.CallbackDispatcher;

import logging.Logger;
import logging.Logging;

/**
 * Base class that loads a list of items and sends them to a result callback.
 */
public abstract class MediaItemSender {
    /**
     * Read by sendResult to build descriptions; it is null for senders built through ItemSender's
     * no-argument constructor.
     */
    public final Context context;

    public MediaItemSender(Context context) {
        this.context = context;
    }


    /**
     * Runs once per emission; statuses other than ordinals 1 to 3 return without effect, so the
     * observer stays attached and waits for the next emission.
     */
    public final void handleResource(Resource resource, String id, MediaBrowserServiceCompat.Result c, LiveData l, Observer ob) {
        Logger logger = Logging.logger;
        logger.tag("e");
        logger.debug("handleItemResource called on [%s] with resource = [%s]",
                getClass().getSimpleName(), resource);
        // status ordinals 1 and 2 carry data, ordinal 3 ends without data
        switch (resource.status.ordinal()) {
            default:
                return;
            case 1:
            case 2:
                // Detaching first means a later emission from the same LiveData cannot answer the
                // same callback a second time.
                l.removeObserver(ob);
                PagedList itemList = (PagedList) resource.data;
                // Throws if a data-carrying status comes without a PagedList.
                Objects.requireNonNull(itemList);
                sendResult(c, itemList, id);
                return;
            case 3:
                l.removeObserver(ob);
                // Ordinal 3 still answers the callback, with an empty list, so the request gets a
                // reply.
                c.sendResult(Collections.emptyList());
                return;
        }
    }

    /**
     * An empty list is answered at once. Otherwise the items are copied into a UiListItem array,
     * so every element must be a UiListItem, or toArray throws ArrayStoreException.
     */
    public final void sendResult(MediaBrowserServiceCompat.Result callback, AbstractList l, String id) {
        Logger logger = Logging.logger;
        logger.tag("e");
        logger.debug("sendResult called with: resultContent = [%s]", l);

        if (CollectionUtils.isEmpty(l)) {
            callback.sendResult(Collections.emptyList());
            return;
        }

        // The task gets the context, the caller's id and a CallbackDispatcher that wraps the
        // callback, and runs with the items as its arguments.
        new DescriptionSenderTask(
                context,
                id,
                new CallbackDispatcher(callback, 14)
        ).execute((UiListItem[]) l.toArray(new UiListItem[0]));
    }

    public abstract void loadItems(MediaBrowserServiceCompat.Result callback);

    public static final int DEFAULT_LIMIT;

    static {
        DEFAULT_LIMIT = 0;
    }
}
