package app.ui.widget;

/**
 * Where an animated button is shown: ordinal 0 is the stage (full-screen player, header), 1 a list
 * row.
 */
public enum ViewMode {
    STAGE,
    LIST;

    /**
     * Unknown values fall back to STAGE.
     */
    public static ViewMode fromValue(int value) {
        ViewMode[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : STAGE;
    }
}
