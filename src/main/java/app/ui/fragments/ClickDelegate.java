/*
 * Forwards a view click to the owning fragment's onShowAllClicked. The stored type chooses the
 * branch, but case 0 and every other value make the same call.
 */
package app.ui.fragments;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final int type;
    public final ShowAllBaseFragment target;

    public ClickDelegate(final ShowAllBaseFragment container, final int type) {
        this.type = type;
        this.target = container;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0:
            default: {
                target.onShowAllClicked(v);
                break;
            }
        }
    }
}
