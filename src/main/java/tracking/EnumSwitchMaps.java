/*
 * Maps enum ordinals to case numbers 1 to 4 so switch statements over EntryType and SearchType can
 * branch on a dense int; a slot left at 0 means the constant has no case. For example, the slot at
 * SearchType.SEARCH_PODCASTS.ordinal() holds 3.
 */
package tracking;

import app.model.EntryType;

import de.calteto.android.domain.consts.SearchType;

/**
 * Lookup tables from enum ordinals to switch case indices.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$model$EntryType = new int[EntryType.values().length];
    public static final int[] $SwitchMap$de$radio$android$domain$consts$SearchType;

    static {
        try {
            // EntryType slots are set at fixed indices 15 to 18 instead of through ordinal(), so
            // EntryType needs at least 19 constants, or class initialization fails with an index
            // error the NoSuchFieldError catch does not cover.
            $SwitchMap$app$model$EntryType[15] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$EntryType[16] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$EntryType[17] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$model$EntryType[18] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$radio$android$domain$consts$SearchType = new int[SearchType.values().length];
        try {
            $SwitchMap$de$radio$android$domain$consts$SearchType[SearchType.SEARCH_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$domain$consts$SearchType[SearchType.SEARCH_STATIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$domain$consts$SearchType[SearchType.SEARCH_PODCASTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$de$radio$android$domain$consts$SearchType[SearchType.SEARCH_EPISODES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
