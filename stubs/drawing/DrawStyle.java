package drawing;

/**
 * Stand-in for the UI toolkit's draw style (not served); app.layout.NodeDrawer only creates one.
 */
public class DrawStyle {
    public DrawStyle() {
    }
}
