/*
 * A settings row with a name, a description and a switch, where a tap anywhere on the row flips
 * the switch. The constructor attaches the layout and then requires three child views in turn,
 * throwing with the resource name of the first one it cannot find. After construction, bind sets
 * the starting checked state before installing the listener and makes the row visible.
 * setDescription replaces the secondary text.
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

import app.settings.SettingsCheckedChangeListener;

import logging.Logger;
import logging.Logging;

import app.ui.resources.StyleableIds;

import app.tracking.events.ViewUtils;

import app.views.ClickableFrameLayout;

public class SettingsItemTextDescriptionSwitch extends ClickableFrameLayout
{
    public static final int DEFAULT_STYLE = 0;

    public SilentRestoreSwitch switchView;
    public TextView descriptionView;

    public SettingsItemTextDescriptionSwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The layout is inflated unattached and then added, so view is the layout's own root and
        // its children are searched from there.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_text_description_switch, this, false);
        addView(view);
        // missingId always holds the view being looked up, so the exception names the first absent
        // one; a found name with no switch leaves it at include_switch.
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
                TextView description = (TextView) ViewUtils.findChildViewById(R.id.setting_description, view);
                if (description != null)
                {
                    // the inflated root is expected to be a RelativeLayout
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    switchView = switchBinding.switchView;
                    descriptionView = description;
                    // A row click inverts the switch; because that changes its state, the switch's
                    // checked-change listener fires just as after a direct tap.
                    setOnClickListener(clickedView -> switchView.setChecked(!switchView.isChecked()));
                    // The name text comes from styleable index 0.
                    ViewUtils.applyStyleableChecked(getContext(), attrs, StyleableIds.SETTINGS_ITEM_TEXT_DESCRIPTION_SWITCH,
                            attributes -> nameView.setText(attributes.getString(0)));
                    return;
                }
                missingId = R.id.setting_description;
            }
        }
        // Reached only after a lookup returned null; the id is turned into its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bind(boolean checked, SettingsCheckedChangeListener switchCheckedChangeListener)
    {
        Logger logger = Logging.LOGGER;
        logger.setTag("SettingsItemTextDescriptionSwitch");
        logger.info("setup called with: checked = [%s]", checked);
        // The state is set before the new listener is installed, so this starting value is not
        // reported to it; an earlier listener still sees the change.
        setChecked(checked);
        setOnCheckedChangeListener(switchCheckedChangeListener);
        setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked)
    {
        Logger logger = Logging.LOGGER;
        logger.setTag("SettingsItemTextDescriptionSwitch");
        logger.info("setChecked called with: checked = [%s]", checked);
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
    {
        switchView.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setDescription(String description)
    {
        descriptionView.setText(description);
    }
}
