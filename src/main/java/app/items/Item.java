package app.items;

/**
 * An item as MultiRoleHandler role 20 passes it on unchanged.
 */
public interface Item {
}
