package app.settings;

/**
 * Told when the user ticks or unticks a weekday in the alarm clock's day picker; day is the
 * Calendar day constant.
 */
public interface DayPickerListener {
    void onDaySelected(int day, boolean selected);
}
