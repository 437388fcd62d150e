package app.holder;

/**
 * A held value that SortComparator kind 5 orders; the holders it is given are NamedHolders.
 */
public interface Holder {
}
