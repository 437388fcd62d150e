// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. Receives the events of a layout.
package events;

public interface EventDispatcher {

    void dispatch(LayoutEvent event);
}
