package app.sorting;

/**
 * Stand-in for a sortable key of outside code (not served): SortComparator kind 8 orders keys by their own
 * compareTo.
 */
public interface SortKey extends Comparable<SortKey> {
}
