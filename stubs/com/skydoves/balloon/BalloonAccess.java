/* Stand-in for Balloon's own read of its builder (a private field of the served balloon 1.6.11), used by the overlay click listener merged into app/listeners/ClickHandler kind 2. */
package com.skydoves.balloon;

import java.lang.reflect.Field;

public final class BalloonAccess {
    private BalloonAccess() {}

    /** Whether a click on the overlay dismisses the balloon. */
    public static boolean dismissWhenOverlayClicked(Balloon balloon) {
        try {
            Field field = Balloon.class.getDeclaredField("builder");
            field.setAccessible(true);
            return ((Balloon.Builder) field.get(balloon)).getDismissWhenOverlayClicked();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
