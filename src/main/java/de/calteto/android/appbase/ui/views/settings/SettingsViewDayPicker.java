/*
 * Builds the alarm day picker: it inflates a layout, sets its optional title from XML and adds one
 * single-letter button to the day container for each entry of DayUtils.getWeekDays(). Each button
 * gets a DayClickListener that receives this view and the entry's integer. The listener given to
 * setListener is stored in a public field.
 */
package de.calteto.android.appbase.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.calteto.android.appbase.R;

import h.i.h.b;

import java.util.ArrayList;
import java.util.Objects;

import radio.shared.core.base.ui.fragment.settings.DayPickerListener;
import radio.shared.core.base.ui.views.settings.DayClickListener;
import radio.shared.core.base.ui.views.settings.DayView;
import radio.shared.core.data.time.DayUtils;

public class SettingsViewDayPicker extends FrameLayout
{

    public ViewGroup dayContainer;

    public DayPickerListener listener;
    /**
     * This holds the constructor's context, which builds and styles every day button.
     */
    public Context  context;

    public SettingsViewDayPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        // With attachToRoot true, the layout's children are added to this frame, so the lookups
        // below search them.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.settings_alarm_day_picker, this, true);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.SettingsViewDayPicker);
        final int indexCount = attributes.getIndexCount();
        // Only attributes actually set in XML are visited, so a missing title leaves the layout's
        // default text.
        for (int i = 0; i < indexCount; i++)
        {
            final int attr = attributes.getIndex(i);
            if (attr == R.styleable.SettingsViewDayPicker_title)
            {
                ((TextView) view.findViewById(R.id.dayPickerTitle)).setText(attributes.getString(attr));
            }
        }
        attributes.recycle();

        dayContainer = view.findViewById(R.id.dayContainer);
        if (dayContainer != null)
        {
            // The cast through the raw type is unchecked; a list that is not an ArrayList throws
            // ClassCastException here.
            ArrayList<b> dayList = (ArrayList<b>) (ArrayList) DayUtils.getWeekDays();

            for (b day : dayList)
            {
                // requireNonNull throws NullPointerException if an entry lacks either value, and
                // the casts throw if the types differ.
                int dayIndex = Objects.requireNonNull((Integer) day.a_4);
                String dayName = Objects.requireNonNull((String) day.b);
                final DayView dayButton = new DayView(this.context);
                // Only the first character is shown. For example, "Monday" becomes "M", while an
                // empty name throws StringIndexOutOfBoundsException.
                dayButton.setText(dayName.substring(0,1));
                dayButton.setTextAppearance(this.context, R.style.AlarmClockDaysPicker);
                dayButton.setBackground(this.context.getDrawable(R.drawable.day_picker_selector));
                dayButton.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // An end margin of grid_4dp separates adjacent buttons.
                params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.grid_4dp));
                dayButton.setLayoutParams(params);
                // The entry's integer goes to the listener, so a click identifies its day.
                dayButton.setOnClickListener(new DayClickListener(this, dayIndex));
                dayContainer.addView(dayButton);
            }
        }

    }

    public void setListener(DayPickerListener listener)
    {
        this.listener = listener;
    }
}
