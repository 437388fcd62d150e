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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import app.analytics.Analytics;
import app.data.AppSettings;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import de.calteto.android.appbase.player.BackgroundPlaybackTest;
import de.calteto.android.appbase.ui.activities.WebViewActivity;
import de.calteto.android.appbase.ui.fragment.ToolbarFragment;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.android.download.EpisodeDownloadService;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import de.calteto.getpodcast.ui.GetPodcastSettingsActivity;

/** Job 17's rules: the switches store what they show (wifi-only inverted) and show it again; the rows start their actions. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class SettingsScreenTest {

    private static boolean checked(View row) {
        return row instanceof SettingsItemTextSwitch ? ((SettingsItemTextSwitch) row).switchView.isChecked()
                : ((SettingsItemTextDescriptionSwitch) row).switchView.isChecked();
    }

    private static void tap(View row) {
        (row instanceof SettingsItemTextSwitch ? ((SettingsItemTextSwitch) row).switchView
                : ((SettingsItemTextDescriptionSwitch) row).switchView).performClick();
    }

    private static <T extends View> T first(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((android.widget.TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        AppHost.bindPlaybackService();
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
    public void skipSilenceReachesThePlayingStationsPlayer() {
        // animations off, as on a test device: the playing equalizer's endless loop would keep the looper busy
        android.provider.Settings.Global.putFloat(AppHost.app().getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        GetPodcastActivity main = AppHost.launch();
        assertTrue(AppHost.idleUntil(() -> android.support.v4.media.session.MediaControllerCompat.getMediaController(main) != null, 5000));
        android.support.v4.media.session.MediaControllerCompat playing = android.support.v4.media.session.MediaControllerCompat.getMediaController(main);
        BackgroundPlaybackTest.play(playing, "nordwind-fm");
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null && playing.getPlaybackState() != null
                && playing.getPlaybackState().getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING, 30000));

        // the settings icon of the first-level toolbar opens the settings screen
        androidx.appcompat.widget.Toolbar toolbar = AppHost.find(main.getSupportFragmentManager(), ToolbarFragment.class).toolbar;
        java.util.ArrayList<View> icon = new java.util.ArrayList<>();
        toolbar.findViewsWithText(icon, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icon.get(0).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        GetPodcastSettingsActivity activity = Robolectric.buildActivity(GetPodcastSettingsActivity.class, settings).setup().get();
        AppHost.idle();
        SettingsItemTextDescriptionSwitch skipSilence = activity.findViewById(R.id.settings_switch_4);
        assertFalse(skipSilence.switchView.isChecked());
        skipSilence.switchView.performClick();
        assertTrue(SessionLink.runUntil(() -> AppHost.playbackService.mediaSessionCallback.playbackEngine.localPlayer.player.getSkipSilenceEnabled(), 5000));
        // the user stops the station, whose player would go on playing into the next test otherwise
        playing.getTransportControls().stop();
        assertTrue(SessionLink.runUntil(() -> playing.getPlaybackState().getState() == android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED, 5000));
    }

    @Test
    public void nightModeShowsTheChosenModeByItsName() {
        GetPodcastSettingsActivity activity = open().get();
        SettingsItemTextDescription row = activity.findViewById(R.id.item_nightmode);
        assertEquals(activity.getString(R.string.settings_nightmode_system), row.descriptionView.getText().toString());

        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), android.widget.RadioButton.class, activity.getString(R.string.settings_nightmode_off)).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(activity.getString(R.string.settings_nightmode_off), row.descriptionView.getText().toString());
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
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

        app.clearStartedServices(); // the playback service's own start as its media browser connected
        activity.findViewById(R.id.settings_text_6).performClick();
        Intent removal = app.getNextStartedService();
        assertEquals(EpisodeDownloadService.class.getName(), removal.getComponent().getClassName());
        assertFalse(removal.getBooleanExtra("foreground", true));

        // Review: Play Core's stand-in for the missing store runs the review flow, which is tracked
        // (consent undecided: the event waits in the queue, where it can be read).
        Analytics.analyticsEnabled = null;
        activity.findViewById(R.id.settings_text_4).performClick();
        assertTrue(AppHost.idleUntil(() -> Analytics.pendingEvents.stream()
                .anyMatch(e -> "rta_prompt".equals(((android.util.Pair<?, ?>) e).first)), 5000));
        assertFalse(activity.isFinishing());
    }
}
