package app.alarm;

/**
 * Marks the activity that the alarm flow reports to (it shows the alarm dialog).
 */
public interface AlarmListener {
}
