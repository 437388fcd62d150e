/*
 * A clickable settings row that inflates a single title line into itself and takes its text from
 * the row's styleable attributes.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.calteto.getpodcast.R;

import app.ui.resources.StyleableIds;

import app.tracking.events.ViewUtils;

import app.views.ClickableFrameLayout;

public class SettingsItemText extends ClickableFrameLayout
{
    public static final int DEFAULT_STYLE = 0;

    public TextView titleView;

    public SettingsItemText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_text, this, true);
        // The title comes from styleable index 0; titleView is looked up inside the callback, so
        // it is assigned only when the callback runs.
        ViewUtils.applyStyleable(getContext(), attrs, StyleableIds.SETTINGS_ITEM_TEXT, attributes -> {
            titleView = view.findViewById(R.id.setting_name);
            titleView.setText(attributes.getString(0));
        });
    }
}
