package app.mediabrowser;

import results.LiveDataCollector;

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
    public final void loadItems(LiveDataCollector callback) {
        // no-op
    }

    public abstract void send(LiveDataCollector callback, String id);
}
