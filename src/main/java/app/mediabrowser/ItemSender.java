package app.mediabrowser;

import android.content.Context;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Subclass of {@link MediaItemSender} that loads item details based on a given ID
 */
public abstract class ItemSender extends MediaItemSender {

    /**
     * Without a context: the sender builds no items from it.
     */
    protected ItemSender() {
        super(null);
    }

    protected ItemSender(Context context) {
        super(context);
    }

    /**
     * Loading goes through send, which takes an id.
     */
    @Override
    public final void loadItems(MediaBrowserServiceCompat.Result callback) {
        // no-op
    }

    public abstract void send(MediaBrowserServiceCompat.Result callback, String id);
}
