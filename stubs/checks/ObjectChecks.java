package checks;

/**
 * Stand-in for the argument check of the UI toolkit's draw-node internals (not served): app.layout.NodeDrawer
 * verifies its argument with it before drawing.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
