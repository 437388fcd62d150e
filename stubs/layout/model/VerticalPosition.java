package layout.model;

/**
 * Stand-in for the in-app messaging SDK layout's vertical positions (not served), with their JSON values.
 */
public enum VerticalPosition {
    TOP("top"), BOTTOM("bottom"), CENTER("center");

    public final String value;

    VerticalPosition(String value) {
        this.value = value;
    }
}
