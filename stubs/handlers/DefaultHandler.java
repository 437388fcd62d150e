package handlers;

/**
 * Stand-in for an outside default handler (not served): ui.TaggedDelegate(int) holds DefaultHandler(28) as its
 * delegate for every kind but 9.
 */
public final class DefaultHandler {
    public final int kind;

    public DefaultHandler(int kind) {
        this.kind = kind;
    }
}
