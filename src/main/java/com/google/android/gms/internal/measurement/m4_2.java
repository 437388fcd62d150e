package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavOptions;

import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

/**
 * Navigation arguments and options for the content screens: the bundles that the full-list,
 * detail, episode and tag screens read in readArguments, and the shared navigation options.
 */
public final class m4_2 {

    /** Options of a forward navigation between content screens: a short fade. */
    public static final NavOptions d = new NavOptions.Builder()
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
            .build();

    /** Options of opening a screen that should not stack on itself (settings). */
    public static final NavOptions e = new NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
            .build();

    private m4_2() {
    }

    /**
     * Arguments of a full list: its system name and its title. userList is true for the user's
     * own lists (favourites, recents); the full-list screens read no key for it, so it is kept
     * with the list's other arguments only.
     */
    public static Bundle c(ListSystemName systemName, boolean userList, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_SYSTEM_NAME", (Parcelable) systemName);
        bundle.putString("BUNDLE_KEY_PLAYABLE_TITLE", title);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putBoolean("BUNDLE_KEY_USER_LIST", userList);
        return bundle;
    }

    /** Arguments of a station or podcast detail screen, as PlayableDetailFragment reads them. */
    public static Bundle d(Parcelable identifier, boolean autostart, boolean adAllowed, boolean autoFavorite,
                           boolean primeOnly) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier);
        bundle.putBoolean("BUNDLE_KEY_AUTOSTART", autostart);
        bundle.putBoolean("BUNDLE_KEY_IS_AD_ALLOWED", adAllowed);
        bundle.putBoolean("BUNDLE_KEY_AUTO_FAVORITE", autoFavorite);
        bundle.putBoolean("BUNDLE_KEY_PRIME_ONLY", primeOnly);
        return bundle;
    }

    /** Arguments of an episode detail screen. */
    public static Bundle b(String title, String episodeId, String parentId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("BUNDLE_KEY_PODCAST_EPISODE_ID", episodeId);
        bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                new PlayableIdentifier(parentId, PlayableType.PODCAST));
        return bundle;
    }

    /** Arguments of a tag screen: the tag and its name as title. */
    public static Bundle f(Parcelable tag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_TAG", tag);
        return bundle;
    }
}
