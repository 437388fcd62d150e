/*
 * Builds a lookup table from BottomSheetActionItem ordinals to switch case numbers: SLEEPTIMER
 * maps to 1, ALARM to 2 and SHARE to 3, and any other constant stays at 0. The static initializer
 * fills the table once, and each entry is guarded so that a missing constant leaves its slot at 0.
 */
package app.ui.fragments;

import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem;

/**
 * Maps {@link BottomSheetActionItem} ordinals to the case indices used when switching over bottom sheet actions.
 */
public abstract class BottomSheetActionSwitchMap {
    public static final int[] $SwitchMap$de$radio$android$appbase$adapter$actions$BottomSheetActionItem;

    static {
        int[] ordinals = new int[BottomSheetActionItem.values().length];
        try {
            ordinals[BottomSheetActionItem.SLEEPTIMER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[BottomSheetActionItem.ALARM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[BottomSheetActionItem.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$de$radio$android$appbase$adapter$actions$BottomSheetActionItem = ordinals;
    }
}
