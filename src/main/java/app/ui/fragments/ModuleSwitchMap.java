package app.ui.fragments;

import de.calteto.android.data.screen.Module;

/**
 * Maps {@link Module} ordinals to the case indices used when switching over modules.
 */
public abstract class ModuleSwitchMap {
    /**
     * Indexed by ordinal; constants left at 0 match no case.
     */
    public static final int[] $SwitchMap$de$radio$android$data$screen$Module;

    static {
        int[] ordinals = new int[Module.values().length];
        // A constant missing from the enum at run time throws NoSuchFieldError; catching it keeps
        // class loading from failing.
        try {
            ordinals[Module.STATIONS_RECOMMENDATIONS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[Module.PODCAST_RECOMMENDATIONS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$de$radio$android$data$screen$Module = ordinals;
    }
}
