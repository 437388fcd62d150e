/*
 * Inflates a settings row and, when the XML sets the title attribute, shows that text in its
 * setting_name view.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.calteto.android.appbase.R;

public class SettingsViewText extends FrameLayout
{
    public TextView titleView;

    public SettingsViewText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // With attachToRoot true, the row's children live inside this frame.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_item_text, this, true);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsViewText);
        final int indexCount = attributes.getIndexCount();
        for (int i = 0; i < indexCount; i++)
        {
            final int attr = attributes.getIndex(i);
            if (attr == R.styleable.SettingsViewText_title)
            {
                // titleView is assigned only when the title attribute is present; otherwise it
                // stays null.
                titleView = view.findViewById(R.id.setting_name);
                String title = attributes.getString(attr);
                titleView.setText(title);
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read after this
        // line.
        attributes.recycle();
    }


}
