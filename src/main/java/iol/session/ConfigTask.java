package iol.session;

/**
 * Work for every session that is initialized: kind 2 logs the "start" application event of each.
 */
public final class ConfigTask implements Runnable {

    public final int kind;

    public ConfigTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            return;
        }
        for (Object type : IolSession.getAvailableTypes()) {
            ConsentManager manager = IolSession.getSessionFor((SessionType) type).session;
            manager.post(new SessionTask(manager, 9));
        }
    }
}
