package app.ui.widget;

/**
 * Colour theme of an animated button: the attribute value picks the entry by ordinal (0 automatic,
 * 1 light, 2 dark).
 */
public enum ThemeMode {
    AUTO,
    LIGHT,
    DARK;

    /**
     * Unknown values fall back to AUTO.
     */
    public static ThemeMode fromValue(int value) {
        ThemeMode[] modes = values();
        return value >= 0 && value < modes.length ? modes[value] : AUTO;
    }
}
