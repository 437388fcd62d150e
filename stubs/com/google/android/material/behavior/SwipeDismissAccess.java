/* Stand-in for SwipeDismissBehavior's own access to its swipe direction and dismiss listener (package-private in the served material 1.12), used by the behavior's accessibility action merged into app/bridge/Adapter. */
package com.google.android.material.behavior;

public final class SwipeDismissAccess {
    private SwipeDismissAccess() {}

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static SwipeDismissBehavior.OnDismissListener listener(SwipeDismissBehavior<?> behavior) {
        return behavior.listener;
    }
}
