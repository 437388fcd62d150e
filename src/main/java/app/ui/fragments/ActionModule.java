/*
 * Bundles one action's texts, two button labels with their destination and item ints, two optional
 * navigation bundles and an icon under a required id. Callers set the public fields after
 * construction and call toBundle to flatten them into a Bundle under fixed ACTION_* keys.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;

public final class ActionModule {
    public String text;
    public String secondaryText;
    public String button1Text;
    public String button2Text;
    public int button1Destination;
    public int button2Destination;
    public int button1Item;
    public int button2Item;
    public Bundle navBundle1;
    public Bundle navBundle2;
    /**
     * Defaults to -1 rather than 0, and toBundle writes the value unchanged, so a reader of the
     * bundle sees -1 when no icon was set.
     */
    public int icon = -1;
    public final String actionId;

    /**
     * Null or empty ids are rejected with IllegalArgumentException, because the id is final and
     * cannot be supplied later.
     */
    public ActionModule(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
        }
        this.actionId = string;
    }

    /**
     * Builds a new Bundle on each call. Null strings and null nested bundles are stored as null
     * entries, and int fields never assigned go in as 0.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ACTION_ID", this.actionId);
        bundle.putString("ACTION_TEXT", this.text);
        bundle.putString("ACTION_TEXT_SECONDARY", this.secondaryText);
        bundle.putString("ACTION_BUTTON1_TEXT", this.button1Text);
        bundle.putString("ACTION_BUTTON2_TEXT", this.button2Text);
        bundle.putInt("ACTION_BUTTON1_DESTINATION", this.button1Destination);
        bundle.putInt("ACTION_BUTTON2_DESTINATION", this.button2Destination);
        bundle.putInt("ACTION_BUTTON1_ITEM", this.button1Item);
        bundle.putInt("ACTION_BUTTON2_ITEM", this.button2Item);
        bundle.putBundle("ACTION_NAV_BUNDLE1", this.navBundle1);
        bundle.putBundle("ACTION_NAV_BUNDLE2", this.navBundle2);
        bundle.putInt("ACTION_ICON", this.icon);
        return bundle;
    }
}
