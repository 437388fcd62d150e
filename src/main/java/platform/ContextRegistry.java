package platform;

/**
 * Keeps the process-wide {@link ContextHolder}; the first application start creates it.
 */
public final class ContextRegistry {

    public static final ContextRegistry INSTANCE = new ContextRegistry();

    public ContextHolder holder;

    private ContextRegistry() {
    }
}
