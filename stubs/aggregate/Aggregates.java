package aggregate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an aggregating helper of outside code (not served): ui.TaggedDelegate kind 13 combines the
 * flattened items of several lists into one value; the stand-in's combined value is the list of them.
 */
public final class Aggregates {
    private Aggregates() {
    }

    public static Object combine(List items) {
        return new ArrayList<>(items);
    }
}
