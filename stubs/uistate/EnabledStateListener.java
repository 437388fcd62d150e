/* Stand-in for an Airship layout-view listener interface (urbanairship-layout internals, not served) that app/wrap/MultiDelegate is declared to implement; only the member it calls. */
package uistate;

public interface EnabledStateListener {
    void setEnabled(boolean enabled);
}
