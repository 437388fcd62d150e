package layout.model;

/**
 * Stand-in for the in-app messaging SDK layout's horizontal positions (not served), with their JSON values.
 */
public enum HorizontalPosition {
    START("start"), END("end"), CENTER("center");

    public final String value;

    HorizontalPosition(String value) {
        this.value = value;
    }
}
