package sorting;

import java.util.Comparator;

/**
 * Stands in for an Airship SDK internal (the SDK is not served): the order in which
 * app.ui.MultiHandler (kind 16) sorts entries before listing their values. Nothing tells the SDK's
 * own order, so this keeps the order the entries came in (a stable sort with every pair equal).
 */
public final class Comparators {

    public static final Comparator<Object> DEFAULT_ORDER = (a, b) -> 0;

    private Comparators() {
    }
}
