/*
 * Wraps an included settings switch as a view binding whose root and only view are that same
 * switch.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;

/**
 * The switch included in the settings rows (layout include_settings_switch): the included view is
 * the switch itself.
 */
public final class IncludeSwitchBinding implements ViewBinding {
    public final SilentRestoreSwitch switchView;

    public IncludeSwitchBinding(SilentRestoreSwitch switchView) {
        this.switchView = switchView;
    }

    @Override
    public View getRoot() {
        return switchView;
    }

    /**
     * Accepts only a SilentRestoreSwitch; any other view raises NullPointerException with a
     * message naming the view's resource id, as for a missing required view.
     */
    public static IncludeSwitchBinding bind(View view) {
        if (!(view instanceof SilentRestoreSwitch)) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(view.getId()));
        }
        return new IncludeSwitchBinding((SilentRestoreSwitch) view);
    }
}
