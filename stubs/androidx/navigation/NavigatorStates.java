/* Stand-in for Navigator's own access to its NavigatorState (a protected member of the served navigation-common), used by the navigator lambda merged into app/core/MultiCaseLambda kind 1. */
package androidx.navigation;

public final class NavigatorStates {
    private NavigatorStates() {}

    public static NavigatorState stateOf(Navigator<?> navigator) {
        return navigator.getState();
    }
}
