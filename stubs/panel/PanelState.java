// Stand-in for SlidingUpPanelLayout.PanelState (com.sothree.slidinguppanel), which the registry
// serves only against the old support library; written from the app's callers (P4).
package panel;

/**
 * Where the sliding player panel is: shut, open, at its anchor point, hidden, or being dragged.
 */
public enum PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING
}
