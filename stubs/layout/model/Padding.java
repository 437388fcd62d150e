package layout.model;

/**
 * Stand-in for the in-app messaging SDK layout's padding in dp (not served).
 */
public final class Padding {
    public final int top;
    public final int bottom;
    public final int start;
    public final int end;

    public Padding(int top, int bottom, int start, int end) {
        this.top = top;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
    }
}
