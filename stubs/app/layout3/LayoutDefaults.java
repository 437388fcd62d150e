package app.layout3;

/**
 * Stand-in for a default of the in-app messaging layout library (not served); SortComparator kinds 9/10 read
 * it and keep nothing of it.
 */
public final class LayoutDefaults {
    public static final int DEFAULT_VALUE = 0;

    private LayoutDefaults() {
    }
}
