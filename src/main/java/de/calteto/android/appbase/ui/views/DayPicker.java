/*
 * Builds a row of single-letter checkboxes, one per weekday, inside an inflated layout and sends
 * each box's clicks to a DayClickListener built from this view and the weekday id. Styled
 * attributes from the XML are applied to the inflated content before the boxes are added. The
 * listener field only stores the DayPickerListener passed to setListener.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.settings.DayPickerListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import attrs.StyledAttributesHandler;

import click.DayClickListener;

import androidx.appcompat.widget.AppCompatCheckBox;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.resources.StyleableIds;

import time.Durations;

import app.tracking.events.ViewUtils;

public class DayPicker extends FrameLayout {

    public DayPickerListener listener;
    public ViewGroup dayContainer;

    public DayPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final View content = LayoutInflater.from(getContext()).inflate( R.layout.settings_alarm_day_picker, this, true );

        ViewUtils.applyStyleableChecked( context, attrs, StyleableIds.dayPicker, new StyledAttributesHandler( content ) );

        // If the layout has no dayContainer, no boxes are created and the picker stays empty
        // without error.
        dayContainer = (ViewGroup) content.findViewById( R.id.dayContainer );
        if ( dayContainer != null ) {
            // Each Pair holds a weekday id as first and its display name as second; the cast
            // requires getWeekdays to return an ArrayList.
            final ArrayList<Pair<Integer, String>> days = (ArrayList<Pair<Integer, String>>) Durations.getWeekdays();
            for (Pair<Integer, String> day :  days ){
                final Integer dayId = day.first;
                // A null id or name fails here with a NullPointerException instead of later during
                // unboxing or substring.
                Objects.requireNonNull( dayId );
                final int id = dayId;
                final String name = day.second;
                Objects.requireNonNull( name );
                final AppCompatCheckBox checkBox = new AppCompatCheckBox(getContext());
                // The selector background shows the state, so the box draws no check mark.
                checkBox.setButtonDrawable(null);
                // Only the first character is shown, for example M for Monday; an empty name would
                // throw StringIndexOutOfBoundsException.
                checkBox.setText(name.substring( 0, 1 ));
                checkBox.setTextAppearance( getContext(), R.style.AlarmClockDaysPicker );
                checkBox.setBackground( ContextCompat.getDrawable( getContext(), R.drawable.day_picker_selector ));
                checkBox.setGravity( Gravity.CENTER );
                // Width 0 with weight 1 splits the row evenly; with seven days, each box gets a
                // seventh of the width left after the end margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 );
                lp.setMarginEnd( getResources().getDimensionPixelSize( R.dimen.grid_4dp ) );
                checkBox.setLayoutParams( lp );

                // The listener receives the weekday id from the Pair, not the box's position in
                // the row.
                checkBox.setOnClickListener( new DayClickListener(this, id, 4));
                dayContainer.addView( checkBox );
            }
        }
    }

    public void setListener(DayPickerListener listener) {
        this.listener = listener;
    }
}
