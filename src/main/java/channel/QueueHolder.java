package channel;

import java.util.ArrayList;

/**
 * A first-in first-out queue of pending updates. key names the entry of the store (a core.NamedStore)
 * that holds the persisted form, and mapper turns an item into that form.
 */
public final class QueueHolder {
    public final String key;
    public final Object store;
    public final Object mapper;
    private final ArrayList<Object> items = new ArrayList<>();

    public QueueHolder(Object store, String key, Object mapper) {
        this.store = store;
        this.key = key;
        this.mapper = mapper;
    }

    /** Makes the queue ready for use; the items live in memory, so there is nothing to load. */
    public void acquire() {
    }

    public synchronized void add(Object item) {
        items.add(item);
    }

    public synchronized Object peek() {
        return items.isEmpty() ? null : items.get(0);
    }

    public synchronized void remove() {
        if (!items.isEmpty()) {
            items.remove(0);
        }
    }

    public synchronized ArrayList getAll() {
        return new ArrayList<>(items);
    }
}
