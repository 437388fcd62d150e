/*
 * Builds a DayPicker directly with a German default locale and the app theme. It checks the
 * CheckBoxes in its dayContainer: seven of them, in the locale's week order, with one-letter
 * labels. It also checks that the listener reports Calendar day constants and the checked state.
 * The default locale is saved per test instance and restored after each test.
 */
package de.calteto.android.appbase.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.CheckBox;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 18, the alarm clock's weekday picker: one box a weekday, labelled with the day's first
 * letter and starting at the locale's first day of the week; ticking a box tells the listener that
 * Calendar day and the new state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DayPickerTest {

    /**
     * Captured when the test instance is created, before newPicker changes the default.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Puts back the locale captured before the test, so Locale.GERMANY does not stay the
        // default for later tests.
        Locale.setDefault(savedLocale);
    }

    private static DayPicker newPicker() {
        // The locale is set before the picker is built, so it uses Germany's Monday week start and
        // German day names.
        Locale.setDefault(Locale.GERMANY);
        // Wraps the plain Application in the app theme before inflating the picker.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new DayPicker(context, null);
    }

    @Test
    public void showsEveryWeekdayOnceFromMonday() {
        DayPicker picker = newPicker();
        assertEquals(7, picker.dayContainer.getChildCount());
        // German weeks start on Monday: Montag, Dienstag, ...
        assertEquals("M", ((CheckBox) picker.dayContainer.getChildAt(0)).getText().toString());
        assertEquals("D", ((CheckBox) picker.dayContainer.getChildAt(1)).getText().toString());
        // Index 6 is the last day of a Monday-first week, Sonntag, labelled "S".
        assertEquals("S", ((CheckBox) picker.dayContainer.getChildAt(6)).getText().toString());
    }

    @Test
    public void tickingADayReportsItsCalendarDay() {
        DayPicker picker = newPicker();
        List<int[]> reports = new ArrayList<>();
        // Each report is stored as the day and 1 or 0 for ticked or unticked.
        picker.setListener((day, selected) -> reports.add(new int[] {day, selected ? 1 : 0}));

        CheckBox monday = (CheckBox) picker.dayContainer.getChildAt(0);
        // The first click ticks Monday and the second unticks it, so two reports with states 1
        // then 0 are expected.
        monday.performClick();
        monday.performClick();

        assertEquals(2, reports.size());
        assertEquals(Calendar.MONDAY, reports.get(0)[0]);
        assertEquals(1, reports.get(0)[1]);
        assertEquals(0, reports.get(1)[1]);

        // Clicking every box once and keeping the day of each newest report must give seven
        // distinct days, so no two boxes report the same day.
        Set<Integer> days = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            picker.dayContainer.getChildAt(i).performClick();
            days.add(reports.get(reports.size() - 1)[0]);
        }
        assertEquals(7, days.size());
        assertTrue(days.contains(Calendar.SUNDAY));
        // Calendar day constants run from SUNDAY = 1 to SATURDAY = 7, so a 0 would point to a
        // reported zero-based index instead of a Calendar day.
        assertFalse(days.contains(0));
    }
}
