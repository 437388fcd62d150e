package app.res;

/**
 * Stand-in for the in-app messaging layout library's styleable arrays (not served; its attributes are not in
 * the app's resources): MaxSizeLayoutParams reads gravity (0), maxHeight (3) and maxWidth (4) from
 * maxSizeLayout. With no attributes declared, every read gives its default (unset: 0, 0, -1).
 */
public final class Styleables {
    public static final int[] maxSizeLayout = new int[5];

    private Styleables() {
    }
}
