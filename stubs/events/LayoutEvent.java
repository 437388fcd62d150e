// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. An event of a layout.
package events;

public class LayoutEvent {

    public final int type;

    public LayoutEvent(int type) {
        this.type = type;
    }
}
