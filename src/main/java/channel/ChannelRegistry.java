package channel;

import java.util.HashSet;
import java.util.Set;

import app.sync.StateHolder;

/** The device channel: its id (null until created), its device tags and its tag/attribute registrars. */
public final class ChannelRegistry {
    public final StateHolder tagRegistrar;
    public final StateHolder attributeRegistrar;
    public boolean tagRegistrationEnabled;
    private final Set<String> tags = new HashSet<>();
    private String id;

    public ChannelRegistry(StateHolder tagRegistrar, StateHolder attributeRegistrar) {
        this.tagRegistrar = tagRegistrar;
        this.attributeRegistrar = attributeRegistrar;
    }

    public synchronized String getId() {
        return id;
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }
}
