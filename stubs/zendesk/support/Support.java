// Stand-in for the Zendesk support SDK (served only from Zendesk's own repository): init needs an
// initialised Zendesk core, as the real SDK does, and throws IllegalStateException otherwise.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk) {
        if (zendesk == null || !zendesk.isInitialized()) {
            throw new IllegalStateException("Zendesk is not initialized");
        }
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null;
    }
}
