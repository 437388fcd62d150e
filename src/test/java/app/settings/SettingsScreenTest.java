package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import app.data.AppSettings;
import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.appbase.ui.activities.WebViewActivity;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastSettingsActivity;

/** Job 17's rules: the switches store what they show (wifi-only inverted) and show it again; the rows start their actions. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class SettingsScreenTest {

    private static boolean checked(View row) {
        return row instanceof SettingsItemTextSwitch ? ((SettingsItemTextSwitch) row).switchView.isChecked()
                : ((SettingsItemTextDescriptionSwitch) row).switchView.isChecked();
    }

    private static void tap(View row) {
        (row instanceof SettingsItemTextSwitch ? ((SettingsItemTextSwitch) row).switchView
                : ((SettingsItemTextDescriptionSwitch) row).switchView).performClick();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<GetPodcastSettingsActivity> open() {
        AppHost.app();
        ActivityController<GetPodcastSettingsActivity> controller = Robolectric.buildActivity(GetPodcastSettingsActivity.class).setup();
        AppHost.idle();
        return controller;
    }

    @Test
    public void switchesStoreWhatTheyShowAndShowItAgain() {
        ActivityController<GetPodcastSettingsActivity> controller = open();
        GetPodcastSettingsActivity activity = controller.get();
        AppSettings settings = AppHost.graph().preferences.get();
        int[] rows = {R.id.settings_switch_1, R.id.settings_switch_2, R.id.settings_switch_3, R.id.settings_switch_14, R.id.settings_switch_4};
        for (int id : rows) {
            tap(activity.findViewById(id));
        }
        AppHost.idle();
        assertEquals(checked(activity.findViewById(R.id.settings_switch_1)), settings.isAutoDeleteEnabled());
        assertEquals(checked(activity.findViewById(R.id.settings_switch_2)), settings.isAutoplayAllowed());
        assertEquals(!checked(activity.findViewById(R.id.settings_switch_3)), settings.isMeteredDownloadAllowed());
        assertEquals(!checked(activity.findViewById(R.id.settings_switch_14)), settings.isMeteredStreamAllowed());
        assertEquals(checked(activity.findViewById(R.id.settings_switch_4)), settings.isPlaybackSkipSilence());
        boolean[] shown = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            shown[i] = checked(activity.findViewById(rows[i]));
        }

        GetPodcastSettingsActivity reopened = open().get();
        for (int i = 0; i < rows.length; i++) {
            assertEquals(shown[i], checked(reopened.findViewById(rows[i])));
        }
        // The developer rows stay hidden outside debug mode.
        assertEquals(View.GONE, reopened.findViewById(R.id.settings_switch_5).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.item_debug_api_url).getVisibility());
    }

    @Test
    public void autoDeleteHoursTakeNumbersOnly() {
        GetPodcastSettingsActivity activity = open().get();
        AppSettings settings = AppHost.graph().preferences.get();
        int before = settings.getAutoDeleteAgeHours();

        for (String entered : new String[]{"abc", "72"}) {
            activity.findViewById(R.id.item_episode_auto_delete_input).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText input = firstEditText(dialog.getWindow().getDecorView());
            input.setText(entered);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle();
            assertEquals("abc".equals(entered) ? before : 72, settings.getAutoDeleteAgeHours());
        }
    }

    @Test
    public void rowsStartFeedbackLegalPagesAndDownloadDeletion() {
        GetPodcastSettingsActivity activity = open().get();
        ShadowApplication app = shadowOf(AppHost.app());

        activity.findViewById(R.id.settings_text_3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:" + android.net.Uri.encode(activity.getString(R.string.web_support_email_getpodcast)) + "?"));

        activity.findViewById(R.id.settings_button_primary).performClick();
        Intent imprint = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), imprint.getComponent().getClassName());
        assertEquals(AppHost.graph().preferences.get().getLegalUrl(), imprint.getStringExtra("url"));

        activity.findViewById(R.id.settings_text_6).performClick();
        Intent removal = app.getNextStartedService();
        assertEquals(EpisodeDownloadService.class.getName(), removal.getComponent().getClassName());
        assertFalse(removal.getBooleanExtra("foreground", true));

        // Review: without the Play Store the review flow fails quietly and the screen stays.
        activity.findViewById(R.id.settings_text_4).performClick();
        AppHost.idle();
        assertFalse(activity.isFinishing());
    }
}
