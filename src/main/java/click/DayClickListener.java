package click;

import android.view.View;
import android.widget.CompoundButton;

import de.calteto.android.appbase.ui.views.DayPicker;

/**
 * Click on one weekday box of a day picker: tells the picker's listener the day and the box's new
 * state.
 */
public final class DayClickListener implements View.OnClickListener {
    public final DayPicker picker;
    public final int day;
    public final int kind;

    public DayClickListener(DayPicker picker, int day, int kind) {
        this.picker = picker;
        this.day = day;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (picker.listener != null) {
            picker.listener.onDaySelected(day, ((CompoundButton) view).isChecked());
        }
    }
}
