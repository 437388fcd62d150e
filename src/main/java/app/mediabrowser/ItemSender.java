package app.mediabrowser;

import androidx.media.MediaBrowserServiceCompat;

/**
 * Subclass of {@link MediaItemSender} that loads item details based on a given ID
 */
public abstract class ItemSender extends MediaItemSender {

    /**
     * Passes null, so context stays null in every subclass.
     */
    protected ItemSender() {
        super(null);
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
