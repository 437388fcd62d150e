package de.calteto.android.appbase.ui.views.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 17, the switch rows of the settings screen (wifi-only, autoplay, auto-delete, skip silence):
 * a user's change reaches the listener, while a state set by the screen itself (setCheckedSilent,
 * used when a setting is re-read) does not, and the row's enabled state is its switch's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class SettingsItemTextSwitchTest {

    private static SettingsItemTextSwitch newRow() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new SettingsItemTextSwitch(context, null);
    }

    @Test
    public void userChangeReachesTheListener() {
        SettingsItemTextSwitch row = newRow();
        List<Boolean> changes = new ArrayList<>();
        row.setOnCheckedChangeListener((button, checked) -> changes.add(checked));

        row.setChecked(true);

        assertEquals(1, changes.size());
        assertTrue(changes.get(0));
        assertTrue(row.switchView.isChecked());
    }

    @Test
    public void silentChangeKeepsTheListenerQuietAndAttached() {
        SettingsItemTextSwitch row = newRow();
        List<Boolean> changes = new ArrayList<>();
        row.setOnCheckedChangeListener((button, checked) -> changes.add(checked));

        row.setCheckedSilent(true);
        assertTrue(row.switchView.isChecked());
        assertTrue(changes.isEmpty());

        row.setChecked(false);
        assertEquals(1, changes.size());
        assertFalse(changes.get(0));
    }

    @Test
    public void enabledStateIsTheSwitchs() {
        SettingsItemTextSwitch row = newRow();
        row.setEnabled(false);
        assertFalse(row.switchView.isEnabled());
        assertFalse(row.isEnabled());
    }
}
