package app.ui.screen;

/**
 * A content screen that reloads its content when its host is reset.
 */
public interface RefreshableScreen {
    void refreshContent();
}
