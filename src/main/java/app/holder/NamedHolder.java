package app.holder;

/**
 * A holder known by its name; SortComparator kind 5 orders holders by name.
 */
public final class NamedHolder implements Holder {
    public final String name;

    public NamedHolder(String name) {
        this.name = name;
    }
}
