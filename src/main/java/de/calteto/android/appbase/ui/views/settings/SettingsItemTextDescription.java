/*
 * A clickable settings row with a name taken from layout attributes and a description set in code.
 * bind fills the description and then passes the click listener to the base class's setup.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.calteto.getpodcast.R;

import app.settings.SettingsClickListener;

import app.ui.resources.StyleableIds;

import app.tracking.events.ViewUtils;

import app.views.ClickableFrameLayout;

public class SettingsItemTextDescription extends ClickableFrameLayout
{
    public static final int DEFAULT_STYLE = 0;

    public final TextView nameView;
    public final TextView descriptionView;

    public SettingsItemTextDescription(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_text_description, this, true);
        // Both views are looked up once and kept final, so setDescription works at any time after
        // construction.
        nameView = (TextView) view.findViewById(R.id.setting_name);
        descriptionView = (TextView) view.findViewById(R.id.setting_description);
        // Only the name comes from attributes, at styleable index 0; the description stays as the
        // layout defines it until setDescription or bind.
        ViewUtils.applyStyleable(getContext(), attrs, StyleableIds.SETTINGS_ITEM_TEXT_DESCRIPTION,
                attributes -> nameView.setText(attributes.getString(0)));
    }

    public final void bind(final String description, final SettingsClickListener clickListener)
    {
        setDescription(description);
        setup(clickListener);
    }

    public void setDescription(String description)
    {
        descriptionView.setText(description);
    }

}
