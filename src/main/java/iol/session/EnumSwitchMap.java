/*
 * Fills a table indexed by SessionType ordinal: ordinal 0 gets 1, ordinal 1 gets 2, and any
 * further ordinals keep the default 0.
 */
package iol.session;

public abstract class EnumSwitchMap {
    // Maps SessionType ordinals to switch case indexes.
    public static final int[] $SwitchMap$iol$session$SessionType = new int[SessionType.values().length];

    static {
        try {
            $SwitchMap$iol$session$SessionType[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$iol$session$SessionType[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
