/* Stand-in for a library view that keeps the window insets it was given (merged into app/bridge/Adapter; the library is not on the class path); only the called members. */
package layoutinsets;

public class InsetsConsumer {
    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public void updateLayout() {
    }
}
