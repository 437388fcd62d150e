/*
 * Holds two lookup tables that map the enum ordinals of Module and MyPodcastsActionItem to small
 * case numbers for switch statements elsewhere. Each table is sized to its enum's constant count
 * at run time. Listed constants get 1, 2, 3 and so on, and every other slot stays 0. A
 * NoSuchFieldError for a constant missing at run time is caught, so only that entry stays 0 and
 * the class still loads.
 */
package app.ui.fragments;

import de.calteto.android.appbase.adapter.actions.MyPodcastsActionItem;
import de.calteto.android.data.screen.Module;

// Enum ordinal lookup tables for switch statements
public abstract class ModuleActionOrdinals {
    public static final int[] $SwitchMap$de$radio$android$data$screen$Module;
    public static final int[] $SwitchMap$de$radio$android$appbase$adapter$actions$MyPodcastsActionItem;

    static {
        // Sized from values(), so every ordinal indexes within range.
        int[] moduleOrdinals = new int[Module.values().length];
        try {
            moduleOrdinals[Module.PODCAST_BUTTONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            moduleOrdinals[Module.CONTINUE_EPISODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            moduleOrdinals[Module.ACTION_MODULE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            moduleOrdinals[Module.PODCASTS_FAVORITES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            moduleOrdinals[Module.PODCAST_RECENTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            moduleOrdinals[Module.PODCASTS_EPISODES_OF_FAVORITES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$radio$android$data$screen$Module = moduleOrdinals;
        int[] actionItemOrdinals = new int[MyPodcastsActionItem.values().length];
        try {
            actionItemOrdinals[MyPodcastsActionItem.DOWNLOADS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionItemOrdinals[MyPodcastsActionItem.PLAYLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$de$radio$android$appbase$adapter$actions$MyPodcastsActionItem = actionItemOrdinals;
    }
}
