package contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The user's profile: listeners told about its tag/attribute/subscription changes and the changes not sent yet. */
public final class ProfileSource {
    public final List tagListeners = new CopyOnWriteArrayList();
    public final List attributeListeners = new CopyOnWriteArrayList();
    public final List destinationListeners = new CopyOnWriteArrayList();
    private final List pendingTags = new ArrayList();
    private final List pendingAttributes = new ArrayList();

    public synchronized List getPendingTags() {
        return new ArrayList(pendingTags);
    }

    public synchronized List getPendingAttributes() {
        return new ArrayList(pendingAttributes);
    }
}
