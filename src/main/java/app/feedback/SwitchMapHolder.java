/*
 * Holds a static table built once at class load. Ordinals 5 to 8 get cases 1 to 4, and every other
 * ordinal stays 0.
 */
package app.feedback;

import app.deeplink.NavigationTarget;

public abstract class SwitchMapHolder {

    // Maps navigation target ordinals to the tracking cases of DialogClickListener.
    public static final int[] $SwitchMap$app$deeplink$NavigationTarget;

    static {
        // The array is sized by the enum, so NavigationTarget needs at least nine constants.
        // Otherwise the stores below throw ArrayIndexOutOfBoundsException, which the catches do
        // not handle.
        final int[] map = new int[NavigationTarget.values().length];
        $SwitchMap$app$deeplink$NavigationTarget = map;
        try {
            map[5] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[6] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[7] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {

        }
        try {
            map[8] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
