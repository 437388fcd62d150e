package app.carousel;

/**
 * The direction a carousel scrolls in: START towards the first item, END towards the last.
 */
public enum Direction {
    START(-1),
    END(1);

    public final int sign;

    Direction(int sign) {
        this.sign = sign;
    }

    /**
     * Gives amount the sign of this direction: END keeps it, START negates it.
     */
    public int applyTo(int amount) {
        return amount * sign;
    }
}
