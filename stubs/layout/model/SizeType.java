package layout.model;

/**
 * Stand-in for the in-app messaging SDK layout's size kinds (not served): wrap content, a share of the parent, or dp.
 */
public enum SizeType {
    AUTO, PERCENT, ABSOLUTE
}
