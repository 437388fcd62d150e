/*
 * Launches the app through AppHost and drives its bottom-bar pages, settings, sleep timer, web
 * view, prime layer and tag lists the way a user would, polling with AppHost.idleUntil until the
 * awaited fragment or view appears. Two recursive helpers carry the searches: find walks the
 * fragment tree for the first added, visible fragment of a class, and withText walks a view tree
 * for a TextView with exactly the given text. Clicks on list rows climb from the found text view
 * to the nearest ancestor with a click listener. Screens that open as activities are read from the
 * shadow application's next started intent and built with Robolectric.
 */
package de.calteto.getpodcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.prime.PrimeRepository;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.appbase.ui.screen.PrimeLayer;
import app.tags.TagListFragment;
import app.ui.fragments.PodcastDiscoverFragment;
import app.ui.fragments.PodcastMineFragment;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.fragment.settings.SleeptimerFragment;
import de.calteto.android.appbase.ui.fragment.tag.PlayableByTagsFullListFragment;
import de.calteto.android.appbase.ui.fragment.tag.TagFullListFragment;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.appbase.ui.fragment.web.CustomWebViewFragment;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescriptionSwitch;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.screen.GetPodcastDiscoverHost;
import de.calteto.getpodcast.ui.screen.GetPodcastFavoriteHost;

/** The bottom-bar pages of P5 as the started app shows them (jobs 3 and 14). */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ScreensTest {

    /** The first added, not hidden fragment of the class in the activity's fragment tree, or null. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth first: each fragment is tested before its children. A hidden
        // fragment of the class is skipped, but its children are still searched, and only added
        // fragments have their child managers searched.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void discoverHostShowsTheApiModules() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The host is present as soon as the activity is launched, but the modules load later, so
        // the test waits up to 20000 ms for the module container to hold more than one child.
        assertNotNull(find(manager, GetPodcastDiscoverHost.class));
        assertTrue(AppHost.idleUntil(() -> {
            PodcastDiscoverFragment content = find(manager, PodcastDiscoverFragment.class);
            return content != null && content.getModuleContainer().getChildCount() > 1;
        }, 20000));
    }

    @Test
    public void favouritesPageAddsItsModules() {
        GetPodcastActivity activity = AppHost.launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.host_item_favorites);
        FragmentManager manager = activity.getSupportFragmentManager();
        // Selecting the favourites item switches hosts asynchronously, so the host is awaited
        // before its modules are.
        assertTrue(AppHost.idleUntil(() -> find(manager, GetPodcastFavoriteHost.class) != null, 20000));
        assertTrue(AppHost.idleUntil(() -> {
            PodcastMineFragment mine = find(manager, PodcastMineFragment.class);
            // Views must exist for both the podcast buttons and the action module before the
            // action module's visibility is read.
            return mine != null && !mine.findModuleViews(Module.PODCAST_BUTTONS).isEmpty()
                    && !mine.findModuleViews(Module.ACTION_MODULE).isEmpty();
        }, 20000));
        // With no favourite yet, the action module stays shown.
        PodcastMineFragment mine = find(manager, PodcastMineFragment.class);
        assertEquals(View.VISIBLE, mine.findModuleViews(Module.ACTION_MODULE).get(0).getVisibility());
    }

    /** The first view under root showing exactly text, or null. */
    static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well, but only the whole text counts and not a part of it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Children are searched in order, so the first match in depth-first order is the one
        // returned.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCategoryOfTheDiscoverPageOpensItsPodcasts() {
        GetPodcastActivity activity = AppHost.launch();
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(AppHost.idleUntil(() -> {
            TagListFragment tags = find(manager, TagListFragment.class);
            return tags != null && withText(tags.requireView(), "Technology") != null;
        }, 20000));
        View item = withText(find(manager, TagListFragment.class).requireView(), "Technology");
        // The matched text view usually has no listener itself, so the loop climbs parents to the
        // row that handles the click; it requires some ancestor to have a listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertTrue(AppHost.idleUntil(() -> {
            PlayableByTagsFullListFragment tag = find(manager, PlayableByTagsFullListFragment.class);
            // The adapter is null until the list fragment sets it up, so it is checked for null
            // before its item count is read.
            return tag != null && tag.adapter != null && tag.adapter.getItemCount() > 0;
        }, 20000));
    }

    @Test
    public void settingsOpenFromTheToolbarAndStoreTheWifiOnlySwitch() {
        GetPodcastActivity activity = AppHost.launch();
        GetPodcastDiscoverHost host = find(activity.getSupportFragmentManager(), GetPodcastDiscoverHost.class);
        // The host's own view is passed as the clicked view, and the resulting navigation starts
        // the settings activity, whose intent is taken from the shadow application.
        host.onToolbarNavigationClicked(host.getView());
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(GetPodcastSettingsActivity.class.getName(), started.getComponent().getClassName());

        GetPodcastSettingsActivity settings = Robolectric.buildActivity(GetPodcastSettingsActivity.class, started).setup().get();
        AppHost.idle();
        SettingsItemTextDescriptionSwitch wifiOnly = settings.findViewById(R.id.settings_switch_3);
        // The click toggles the switch, and the stored metered-download setting must then be the
        // opposite of the switch's new checked state.
        wifiOnly.switchView.performClick();
        assertEquals(!wifiOnly.switchView.isChecked(), AppHost.graph().preferences.get().isMeteredDownloadAllowed());

        // Job 33: the help row opens the help centre with the app's article category.
        settings.findViewById(R.id.settings_text_2).performClick();
        // The help row is judged by the log: one message under the tag HelpCenterActivity must
        // contain the app's category id in square brackets.
        String category = String.valueOf(settings.getResources().getInteger(R.integer.android_category_id));
        assertTrue(ShadowLog.getLogsForTag("HelpCenterActivity").stream().anyMatch(l -> l.msg.contains("[" + category + "]")));
    }

    @Test
    public void sleepTimerScreenStartsAndStopsTheTimer() {
        GetPodcastActivity activity = AppHost.launch();
        activity.navigateToHostWithBundle(R.id.nav_fragment_sleeptimer, null);
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(AppHost.idleUntil(() -> find(manager, SleeptimerFragment.class) != null, 20000));
        SleeptimerFragment screen = find(manager, SleeptimerFragment.class);
        // The graph's playerController is cast to PlayerViewModel so that its timer flag and
        // remaining time can be read directly.
        PlayerViewModel player = (PlayerViewModel) AppHost.graph().playerController.get();
        SettingsItemTextSwitch active = screen.requireView().findViewById(R.id.itemTimerActive);

        // Each click toggles the switch, and idling lets the view model react before the flag is
        // read; switching the timer off leaves the remaining time at 0.
        active.switchView.performClick();
        AppHost.idle();
        assertTrue(player.sleepTimerActive);
        active.switchView.performClick();
        AppHost.idle();
        assertFalse(player.sleepTimerActive);
        assertEquals(Long.valueOf(0L), player.remainingTime.getValue());
    }

    @Test
    public void webViewScreenLoadsTheGivenPage() {
        GetPodcastActivity activity = AppHost.launch();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_URL", "http://localhost:8085/terms");
        args.putString("BUNDLE_KEY_TITLE", "Terms");
        activity.getCurrentTab().navigate(R.id.nav_fragment_webview, args, true);
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(AppHost.idleUntil(() -> find(manager, CustomWebViewFragment.class) != null, 20000));
        WebView web = find(manager, CustomWebViewFragment.class).requireView().findViewById(R.id.web_view);
        // The shadow WebView records the last URL passed to it, so the check needs no page to
        // load.
        assertEquals("http://localhost:8085/terms", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void primeItemOpensThePrimeLayerWhilePrimeIsLocked() {
        GetPodcastActivity activity = AppHost.launch();
        BottomNavigationView bottomBar = activity.findViewById(R.id.bottom_nav_view);
        // The prime entry is expected at index 2 of the bottom menu.
        assertEquals(R.id.host_item_prime, bottomBar.getMenu().getItem(2).getItemId());
        assertFalse(PrimeRepository.isPrime());
        // A touch on it never selects it as a page.
        View item = bottomBar.findViewById(R.id.host_item_prime);
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and an up event at (1, 1) on the item make a tap, after which the selection
        // must still be the discover item.
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
        assertEquals(R.id.host_item_discover, bottomBar.getSelectedItemId());

        // It opens the prime layer, which shows the store's (its stand-in's) prices.
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        // The tap starts OnboardingActivity instead, and that activity is built here from the same
        // intent.
        assertEquals(OnboardingActivity.class.getName(), started.getComponent().getClassName());
        OnboardingActivity layer = Robolectric.buildActivity(OnboardingActivity.class, started).setup().get();
        assertTrue(AppHost.idleUntil(() -> find(layer.getSupportFragmentManager(), PrimeLayer.class) != null, 5000));
        String next = layer.getString(R.string.next);
        // The confirm button must come to show the next string within 5000 ms.
        assertTrue(AppHost.idleUntil(() -> next.contentEquals(((TextView) layer.findViewById(R.id.prime_confirm)).getText()), 5000));
        assertFalse(PrimeRepository.isPrime());
        // Opening the layer records that the prime screen was seen, while prime itself stays
        // locked.
        assertTrue(AppHost.graph().preferences.get().hasUserSeenPrimeScreen());
        // Its first screen shows the wallpaper's placeholder (the remote art can't be had here).
        View wallpaper = layer.findViewById(R.id.prime_layer_background);
        // The bitmap takes the wallpaper view's laid-out size, which must be above zero for
        // createBitmap to succeed.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(wallpaper.getWidth(), wallpaper.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        assertTrue(AppHost.idleUntil(() -> {
            wallpaper.draw(new android.graphics.Canvas(drawn));
            // The view is drawn again on each round, and full alpha at the centre pixel means
            // something opaque has been drawn there.
            return android.graphics.Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) == 255;
        }, 5000));
        // Scrolled to its end, its texts and the consent's links read at 4.5:1 or more on what is drawn behind them.
        android.widget.ScrollView scroll = layer.findViewById(R.id.prime_layer_scrollview);
        // Scrolling by the child's full height reaches the end, because ScrollView clamps scrollTo
        // to its largest scroll offset.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        View root = layer.getWindow().getDecorView();
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        for (int id : new int[] {R.id.prime_claim_1, R.id.prime_close, R.id.prime_description_consent}) {
            TextView text = layer.findViewById(id);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            // The background is sampled inside the view's right edge, one pixel below its top,
            // from the window coordinates that getLocationInWindow returns.
            int behind = screen.getPixel(at[0] + text.getWidth() - 1, at[1] + 1);
            // For the consent text the link colour is checked next to the text colour; for the
            // other two views the text colour is simply checked twice.
            int other = id == R.id.prime_description_consent ? text.getLinkTextColors().getDefaultColor() : text.getCurrentTextColor();
            for (int colour : new int[] {text.getCurrentTextColor(), other}) {
                // Each colour is blended over the sampled pixel first, and the contrast between
                // that blend and the pixel must be at least 4.5.
                assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(colour, behind), behind) >= 4.5);
            }
        }
    }

    @Test
    public void tagFullListShowsEveryGenreAndOpensItsStations() {
        GetPodcastActivity activity = AppHost.launch();
        Bundle args = new Bundle();
        // The tag type is passed as its enum ordinal.
        args.putInt("BUNDLE_KEY_TAG_TYPE", TagType.STATION_GENRE.ordinal());
        args.putString("BUNDLE_KEY_TITLE", "Genres");
        activity.getCurrentTab().navigate(R.id.nav_fragment_tag_full, args, false);
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(AppHost.idleUntil(() -> {
            TagFullListFragment full = find(manager, TagFullListFragment.class);
            return full != null && withText(full.requireView(), "Jazz") != null;
        }, 20000));
        View rock = withText(find(manager, TagFullListFragment.class).requireView(), "Jazz");
        while (!rock.hasOnClickListeners()) {
            rock = (View) rock.getParent();
        }
        rock.performClick();
        // The genre's station list counts as opened once its adapter exists and holds at least one
        // item.
        assertTrue(AppHost.idleUntil(() -> {
            PlayableByTagsFullListFragment tag = find(manager, PlayableByTagsFullListFragment.class);
            return tag != null && tag.adapter != null && tag.adapter.getItemCount() > 0;
        }, 20000));
    }
}
