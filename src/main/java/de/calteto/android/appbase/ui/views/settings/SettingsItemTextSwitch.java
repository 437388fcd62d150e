/*
 * A settings row with a name and a switch, built like the description variant but needing only two
 * child views. The constructor throws with the resource name of the first missing child. Checked
 * and enabled state are read and written on the switch itself, not on the row.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.IncludeSwitchBinding;

import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;
import de.calteto.getpodcast.R;

import app.ui.resources.StyleableIds;

import app.tracking.events.ViewUtils;

import app.views.ClickableFrameLayout;

public class SettingsItemTextSwitch extends ClickableFrameLayout
{
    public static final int DEFAULT_STYLE = 0;

    public SilentRestoreSwitch switchView;

    public SettingsItemTextSwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_text_switch, this, false);
        addView(view);
        // Holds the lookup in progress, include_setting_name and then include_switch, so the
        // exception names whichever child was not found.
        int missingId = R.id.include_setting_name;
        View nameChild = ViewUtils.findChildViewById(R.id.include_setting_name, view);
        if (nameChild != null)
        {
            final TextView nameView = (TextView) nameChild;
            missingId = R.id.include_switch;
            View switchChild = ViewUtils.findChildViewById(R.id.include_switch, view);
            if (switchChild != null)
            {
                IncludeSwitchBinding switchBinding = IncludeSwitchBinding.bind(switchChild);
                // the inflated root is expected to be a RelativeLayout
                RelativeLayout rootLayout = (RelativeLayout) view;
                switchView = switchBinding.switchView;
                // Runs only once both views exist; the name comes from styleable index 0.
                ViewUtils.applyStyleableChecked(getContext(), attrs, StyleableIds.SETTINGS_ITEM_TEXT_SWITCH,
                        attributes -> nameView.setText(attributes.getString(0)));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setChecked(boolean checked)
    {
        switchView.setChecked(checked);
    }

    /**
     * Unlike setChecked, this uses the switch's own silent setter.
     */
    public void setCheckedSilent(boolean checked)
    {
        switchView.setCheckedSilent(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
    {
        switchView.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Only the switch changes; super is not called, so the row keeps its own enabled flag, and
     * isEnabled reports the switch's state instead.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        switchView.setEnabled(enabled);
    }

    @Override
    public final boolean isEnabled()
    {
        return switchView.isEnabled();
    }
}
