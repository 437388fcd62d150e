package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.tracking3.Screen;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.TagType;

/**
 * Builds the arguments of the module fragments of a screen, under the keys the modules read in
 * readArguments (ModuleFragment2, ModuleListFragment2, PlayableFragment, TagListFragment).
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /**
     * The arguments every module gets: its key (the fragment tag, one per module of a screen),
     * its place in the screen's module list and the screen it is on.
     */
    public static Bundle createBundle(Screen screen, Module module, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_MODULE_KEY", module.getIdentifier());
        bundle.putInt("BUNDLE_KEY_MODULE_POSITION", position);
        bundle.putString("BUNDLE_KEY_SCREEN_NAME", screen.name());
        return bundle;
    }

    /**
     * A module at the top of its screen (position 0).
     */
    public static Bundle createBundle(Screen screen, Module module) {
        return createBundle(screen, module, 0);
    }

    /**
     * Adds what a list module shows: the list (null for lists that have no system name), how many
     * items, its title and how it is drawn. Without a display type the module's first one is used.
     */
    public static void putListArguments(Bundle bundle, @Nullable ListSystemName systemName, int limit,
                                        String title, @Nullable DisplayType displayType) {
        bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", (Parcelable) systemName);
        bundle.putInt("BUNDLE_KEY_LIMIT", limit);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        if (displayType != null) {
            bundle.putInt("BUNDLE_KEY_DISPLAY_TYPE", displayType.ordinal());
        }
    }

    /**
     * Adds what a tag module shows: the kind of tags and how many.
     */
    public static void putTagArguments(Bundle bundle, TagType tagType, int limit) {
        bundle.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal());
        bundle.putInt("BUNDLE_KEY_TAG_LIMIT", limit);
    }
}
