package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media.MediaBrowserServiceCompat;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import app.di.AppComponentImpl;
import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.getpodcast.GetPodcastApplication;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/** The started app of a test run by {@link AppHostRunner}, with the API stand-in it talks to. */
public final class AppHost {
    private static ApiServer server;
    /** The playback service that the last launch bound. */
    public static AppPlaybackService playbackService;
    /** The activity that the last launch started. */
    public static ActivityController<GetPodcastActivity> controller;

    static {
        try {
            server = ApiServer.start(ApiServer.DEFAULT_PORT, new File(ApiServer.DEFAULT_DATA_FILE));
        } catch (BindException alreadyServed) {
            // Another sandbox of this test run serves the port already.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppHost() {
    }

    /** The phone is on a validated, unmetered wifi network (Robolectric's default is an unvalidated mobile one without internet). */
    public static void onWifi() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The remote config that the next fetch brings (a JSON file named by remote.config.file), fetched now. */
    public static File remoteConfig(String json) throws IOException {
        File config = File.createTempFile("remote-config", ".json");
        java.nio.file.Files.write(config.toPath(), json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("remote.config.file", config.getPath());
        de.calteto.android.data.datasources.RemoteConfigManager.INSTANCE.refreshRemote();
        return config;
    }

    /** Back to no remote config (the defaults). */
    public static void noRemoteConfig(File config) {
        System.clearProperty("remote.config.file");
        de.calteto.android.data.datasources.RemoteConfigManager.INSTANCE.refreshRemote();
        config.delete();
    }

    public static GetPodcastApplication app() {
        return (GetPodcastApplication) RuntimeEnvironment.getApplication();
    }

    public static AppComponentImpl graph() {
        return app().component;
    }

    public static GetPodcastActivity launch() {
        return launch(new Intent(app(), GetPodcastActivity.class));
    }

    public static GetPodcastActivity launch(Intent intent) {
        bindPlaybackService();
        controller = Robolectric.buildActivity(GetPodcastActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** The intent as Android starts it: PackageManager resolves it to the one activity of the app that takes it. */
    public static Intent resolved(Intent intent) {
        java.util.List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (found.size() != 1) {
            throw new AssertionError("activities for " + intent + ": " + found);
        }
        return new Intent(intent).setClassName(app(), found.get(0).activityInfo.name);
    }

    /** Starts the app with an intent that PackageManager resolves, as Android does for a link or a search. */
    public static GetPodcastActivity launchWith(Intent intent) {
        return launch(resolved(intent));
    }

    /** Hands an intent that PackageManager resolves to the running activity as Android does: pause, new intent, resume. */
    public static void deliver(Intent intent) {
        controller.newIntent(resolved(intent));
        idle();
    }

    /** Hands the playback service's binder to the main screen's media browser when it binds, as Android does. */
    public static AppPlaybackService bindPlaybackService() {
        AppPlaybackService service = Robolectric.buildService(AppPlaybackService.class).create().get();
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), AppPlaybackService.class), binder);
        playbackService = service;
        return service;
    }

    /**
     * Types the term into the shown search field of a first-level page's toolbar and presses the
     * keyboard's search key, then lets the typing pause pass after which the app searches.
     */
    public static void typeSearch(View page, String term) {
        EditText field = page.findViewById(R.id.toolbar_search).findViewById(R.id.search_src_text);
        if (!field.isShown()) {
            throw new AssertionError("no search field is shown");
        }
        field.requestFocus();
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RemoteConfigManager.getSearchSubmitDelay()));
    }

    /** Presses the back key, as the user does. */
    public static void pressBack(android.app.Activity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The first fragment of the class in the manager's fragment tree, or null. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, sleeping briefly between rounds, until the condition holds or time runs out. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long realEnd = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > realEnd) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
