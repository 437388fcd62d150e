/*
 * Immutable row model read by ActionDelegate: the action placed in the row's tag, the title text
 * and the drawable resource id of the icon.
 */
package ui.actions;

import de.calteto.android.appbase.adapter.actions.DecoratableAction;

public final class ActionItem {

    public final DecoratableAction action;
    public final String title;
    public final int iconRes;

    public ActionItem(final DecoratableAction action, final String title, final int iconRes) {
        this.action = action;
        this.title = title;
        this.iconRes = iconRes;
    }
}
