/*
 * Gathers many unrelated callbacks and helpers in one class, steered by two public fields: a
 * constructor sets kind and target, and each method casts target to the type it needs, so calling
 * a method on a delegate built for another target fails with ClassCastException. Methods that
 * implement a shared interface switch on kind. The others assume one fixed target type, such as a
 * notification Bundle, a Uri.Builder, a SessionService, a performance Trace or an AppModule array.
 * Most notification getters read through getString, which adds the legacy key fallback.
 * checkSession and checkSessionOnForeground decide whether a session is due, and startSession
 * records it.
 */
package app.wrap;

import trackinglog.TrackingLog;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.viewbinding.ViewBinding;

import adstate.AdLoadListener;

import banner.AdDisplayFragment;

import analytics.AnalyticsFlags;
import analytics.AnalyticsHost;
import analytics.AnalyticsLog;
import analytics.AnalyticsPrefs;
import analytics.SessionService;

import animation.HeightAnimatorListener;
import animation.ViewAnimations;


import app.listeners.ItemSelectedListeners;
import bottomnav.NavigationBarListeners;

import changes.ChangeListener;

import app.di.Preconditions;

import app.events.MeasurementTypeMap;
import app.events.SecureSettingReader;
import app.info.ClientInfoBuilder;
import app.info.InfoInternal;
import app.info.Screen;

import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.ka_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.material.appbar.AppBarInsets;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import de.daltalix.lib.iomb.measurements.Measurement;

import devicemode.DeviceMode;

import devicetype.DeviceTypes;

import enums.EnumOrdinals;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import helpers.CodeHelpers;


import app.events.CarrierInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.WeakHashMap;

import logging.LogTree;
import logging.Logs;

import app.radio.ui.MainActivity;
import app.radio.ui.BackStackListener;

import measurementevents.MeasurementEventListener;


import modules.AppModule;
import modules.LibraryModule;


import network.ConnectionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.fragments.NavigationPageFragment;
import app.ui.fragments.ScrollableModuleView;

import perfdata.SessionRecord;
import perfdata.TraceRecord;
import perfdata.TraceRecordBuilder;

import response.ResponseParser;

import snapshot.StateSnapshot;

import tasks.HttpStatus;

import tracking.ChildViewVisitor;
import tracking.NodeStateProvider;

import trackingregistry.SessionRegistry;

import trackingstate.OutputModeSwitchMap;
import trackingstate.StateJson;

import trackingwalk.ViewTreeWalker;

import uistate.EnabledStateListener;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour
 * and {@code target} holds the wrapped object.
 */
public final class MultiDelegate implements OnApplyWindowInsetsListener, com.google.android.material.button.a_2, MenuBuilder.Callback,
        Continuation, ObjectConstructor, NodeStateProvider, ResponseParser, EnabledStateListener, ChangeListener, AppModule,
        Function, ViewBinding, AdLoadListener {
    /**
     * Chooses the branch in apply, construct, onApplyWindowInsets and parseBody (25 and 26, 12, 3
     * and 16). Other values are stored by the constructors but only pick the default branches.
     */
    public int kind;
    /**
     * Its type depends on the constructor used. It stays null for the String constructor with a
     * null uri, for the int constructor with any kind but 24, and for the SwipeDismissBehavior
     * constructor.
     */
    public Object target;

    /**
     * Stores the activity as the target with kind 7.
     */
    public MultiDelegate(MainActivity activity) {
        kind = 7;
        target = activity;
    }

    /**
     * Static and independent of target. It returns true when either the short key "gcm.n.e" or its
     * long form "gcm.notification.e" holds exactly "1". A missing key yields null, which never
     * equals "1".
     */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Strips the six-character "gcm.n." prefix for log messages, so "gcm.n.link" becomes "link".
     * Keys with any other prefix, including "gcm.notification.", come back unchanged.
     */
    public static String userFriendlyKey(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Reads the array through getJSONArray, so a missing, empty or malformed value already yields
     * null before the length test.
     */
    public final long[] getVibrateTimings() {
        JSONArray timings = getJSONArray("gcm.n.vibrate_timings");
        if (timings == null) {
            return null;
        }
        try {
            // At least two entries are required. For example, "[300]" is rejected here, while "[0,
            // 200, 100]" yields {0, 200, 100}.
            if (timings.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = timings.length();
            long[] result = new long[length];
            for (int index = 0; index < length; index++) {
                // optLong turns non-numeric entries into 0 rather than throwing, so only the
                // length check can reject an array once it has parsed.
                result[index] = timings.optLong(index);
            }
            return result;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams",
                    "User defined vibrateTimings is invalid: " + timings + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Copies the target bundle, then drops every key from the copy except "from" and those
     * starting with "google.c.a.". For example, {"google.c.a.x", "from", "gcm.n.title"} keeps the
     * first two. Removing from the copy while iterating the original's keySet avoids changing the
     * set being walked.
     */
    public final Bundle getAnalyticsData() {
        Bundle data = new Bundle((Bundle) target);
        for (String key : ((Bundle) target).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                data.remove(key);
            }
        }
        return data;
    }

    /**
     * Shared by both branches of parseResponse. Here kind decides whether the caller wants a
     * redirect target or a channel id.
     */
    public final String parseBody(int status, String body, Map headers) throws JsonException {
        switch (kind) {
            case 16:
                // Redirect responses carry the new location in the Location header
                return status / 100 == 3 && headers != null && headers.get("Location") != null
                        ? (String) ((List) headers.get("Location")).get(0) : null;
            default:
                // For a status that HttpStatus.isSuccess accepts, the body is parsed as JSON and
                // its "channel_id" string is returned. A body that fails to parse surfaces as the
                // declared JsonException, and other statuses give null.
                return HttpStatus.isSuccess(status)
                        ? JsonValue.parseString(body).optMap().k("channel_id").getString() : null;
        }
    }

    /**
     * Registration is idempotent per listener: a listener already present is logged and ignored.
     * The duplicate check and the add share one synchronized block, so two concurrent calls cannot
     * both add the same listener.
     */
    public final void registerEventListener(MeasurementEventListener listener) {
        c1_2 client = (c1_2) target;
        client.getClass();
        a1_2 wrapper;
        synchronized (client.e) {
            for (int index = 0; index < client.e.size(); index++) {
                if (listener.equals(client.e.get(index).first)) {
                    Log.w(client.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new a1_2(listener);
            client.e.add(new Pair(listener, wrapper));
        }
        // A direct registration is tried first. If any of the listed exceptions occurs, or the
        // direct path is unavailable, control falls through to the deferred call below with the
        // same wrapper.
        if (client.i != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                client.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(client.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        client.f(new h1_2(client, wrapper, 1));
    }

    /**
     * Removes children from the end until one remains. With three children it removes index 2,
     * then index 1, and keeps index 0. Removing from the end leaves the indices of the remaining
     * children unchanged. An empty container is left as is.
     */
    public final void removeSiblingViews() {
        while (((AdDisplayFragment) target).adContainer.getChildCount() > 1) {
            int index = ((AdDisplayFragment) target).adContainer.getChildCount() - 1;
            int instanceCount = AdDisplayFragment.instanceCount;
            LogTree tree = Logs.tree;
            tree.tag("b");
            tree.debug("onAdLoading: removed sibling at [%d], mAdType = [%s]", index, ((AdDisplayFragment) target).adType);
            ((AdDisplayFragment) target).adContainer.removeViewAt(index);
        }
    }

    /**
     * Must run on the worker thread after initialisation, as the first two calls check. When the
     * session has expired, the new-session flag is set and the stored session may be reset if
     * resetOnExpiry is enabled. lastActiveTime is always updated to time.
     */
    public final void checkSession(long time, boolean appInBackground) {
        ((SessionService) target).checkOnWorkerThread();
        ((SessionService) target).checkInitialized();
        if (((SessionService) target).prefs().isSessionExpired(time)) {
            ((SessionService) target).prefs().startNewSession.set(true);
            ka_2.a();
            if (((SessionService) target).config().isFlagEnabled(null, AnalyticsFlags.resetOnExpiry)) {
                ((SessionService) target).storage().resetSession();
            }
        }
        ((SessionService) target).prefs().lastActiveTime.set(time);
        // The flag may already be true from an earlier call, for example one made by
        // checkSessionOnForeground in the background. A session can therefore start here even when
        // the expiry test just failed.
        if (((SessionService) target).prefs().startNewSession.get()) {
            startSession(time, appInBackground);
        }
    }

    /**
     * Uses the wall clock instead of a caller-supplied time. After marking the session for
     * restart, it starts the session at once only when the process is in the foreground.
     */
    public final void checkSessionOnForeground() {
        ((SessionService) target).checkOnWorkerThread();
        AnalyticsPrefs prefs = ((SessionService) target).prefs();
        ((Clock) ((SessionService) target).clock()).getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            ((SessionService) target).prefs().startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. In any other state only
            // startNewSession stays set, and a later checkSession call will start the session.
            if (info.importance == 100) {
                ((SessionService) target).log().verbose.log("Detected application was in foreground");
                ((Clock) ((SessionService) target).clock()).getClass();
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Does nothing when the analytics host is disabled. Otherwise it records the session, clears
     * startNewSession so checkSession will not restart it, and logs the "_s" event with the
     * session id.
     */
    public final void startSession(long time, boolean appInBackground) {
        ((SessionService) target).checkOnWorkerThread();
        if (!(((SessionService) target).host).isEnabled()) {
            return;
        }
        ((SessionService) target).prefs().lastActiveTime.set(time);
        ((Clock) ((SessionService) target).clock()).getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AnalyticsLog log = ((SessionService) target).log();
        Long elapsed = elapsedRealtime;
        log.verbose.logValue(elapsed, "Session started, time");
        // The session id is the start time in whole seconds, so a time of 12_345_678 ms gives
        // 12_345. The same value goes into the "_sid" user property, prefs.sessionId and the event
        // parameters.
        Long sessionId = time / 1000L;
        ((SessionService) target).events().setUserProperty("auto", "_sid", sessionId, time);
        AnalyticsPrefs prefs = ((SessionService) target).prefs();
        long sessionIdValue = sessionId;
        prefs.sessionId.set(sessionIdValue);
        ((SessionService) target).prefs().startNewSession.set(false);
        Bundle params = new Bundle();
        params.putLong("_sid", sessionId);
        // "_aib" is added only when both the flag is enabled and the caller reports the app as in
        // the background.
        if (((SessionService) target).config().isFlagEnabled(null, AnalyticsFlags.appInBackgroundParam) && appInBackground) {
            params.putLong("_aib", 1L);
        }
        ((SessionService) target).events().logEvent(time, params, "auto", "_s");
        ((m8_2) n8_2.b.get()).getClass();
        // The extra "_ssr" event is logged only when the flag is on and a non-empty referrer is
        // stored, and it carries the same time as the "_s" event.
        if (((SessionService) target).config().isFlagEnabled(null, AnalyticsFlags.sessionReferrerEvent)) {
            String referrer = ((SessionService) target).prefs().sessionReferrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerParams = oe0.k("_ffr", referrer);
                ((SessionService) target).events().logEvent(time, referrerParams, "auto", "_ssr");
            }
        }
    }

    /**
     * Logs the failure, then collapses the fragment's view to zero height over one second. The
     * view keeps its height when it is null, not VISIBLE or has no context.
     */
    @Override
    public final void onAdFailedToLoad() {
        int instanceCount = AdDisplayFragment.instanceCount;
        LogTree tree = Logs.tree;
        tree.tag("b");
        tree.debug("onAdFailedToLoad with mAdType = [%s]", ((AdDisplayFragment) target).adType);
        AdDisplayFragment fragment = (AdDisplayFragment) target;
        fragment.getClass();
        tree.tag("b");
        tree.debug("showEmptyModule with mAdType = [%s]", fragment.adType);
        View view = fragment.getView();
        // Hidden or detached views are not animated.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int mode = ViewAnimations.mode;
            if (view.getContext() != null) {
                // Collapse the ad view down to zero height
                ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
                animator.addUpdateListener(new HeightAnimatorListener(view, 3));
                animator.setDuration(1000L);
                animator.start();
            }
        }
    }

    /**
     * Forwards to every module in the target array in order. The int constructor with kind 24
     * supplies an array holding one LibraryModule.
     */
    @Override
    public final void attach(Context context) {
        AppModule[] modules = (AppModule[]) target;
        for (AppModule module : modules) {
            module.attach(context);
        }
    }

    /**
     * Kind 25 builds device info from a (ConnectionType, CarrierInfo) pair, kind 26 returns target
     * whatever the input, and any other kind treats the input as a two-element argument array for
     * a BiFunction.
     */
    @Override
    public final Object apply(Object o) throws Throwable {
        int index = 0;
        switch (kind) {
            case 25:
                {
                    kotlin.Pair pair = (kotlin.Pair) o;
                    ConnectionType networkType = (ConnectionType) pair.getFirst();
                    CarrierInfo carrierInfo = (CarrierInfo) pair.getSecond();
                    Locale locale = Locale.getDefault();
                    Measurement.Type type = ((ClientInfoBuilder) target).setup.getType();
                    int[] typeCases = MeasurementTypeMap.$SwitchMap$de$daltalix$lib$iomb$measurements$Measurement$Type;
                    switch (typeCases[type.ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                            break;
                        default:
                            {
                                ((ClientInfoBuilder) target).getClass();
                                break;
                            }
                    }
                    String id;
                    // The id is read only for measurement types that the map sends to cases 1 to
                    // 3. All other types leave it null in the built InfoInternal.
                    switch (typeCases[((ClientInfoBuilder) target).setup.getType().ordinal()]) {
                        case 1:
                        case 2:
                        case 3:
                            // The device id, read from the secure settings through the proof token.
                            id = (String) new SecureSettingReader(((ClientInfoBuilder) target).proofToken).invoke("android_id");
                            break;
                        default:
                            id = null;
                            break;
                    }
                    Resources resources = ((ClientInfoBuilder) target).context.getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    // The resolution is "width x height" in pixels with no spaces, for example
                    // "1080x1920". Locale.ROOT keeps the digits ASCII whatever the default locale.
                    String resolution = String.format(Locale.ROOT, "%sx%s",
                            Arrays.copyOf(new Object[]{Integer.valueOf(displayMetrics.widthPixels),
                            Integer.valueOf(displayMetrics.heightPixels)}, 2));
                    int densityDpi = displayMetrics.densityDpi;
                    // Masks the screenLayout bits down to the screen-size field.
                    int screenSize = resources.getConfiguration().screenLayout & 0xf;
                    float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                    float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                    double pow = Math.pow(widthInches, 2.0);
                    // Physical size in inches from pixels and dpi. For example, 1080x1920 at 420
                    // dpi on both axes gives 2.571 and 4.571 inches, and a diagonal of about
                    // 5.245.
                    double diagonal = Math.sqrt(Math.pow(heightInches, 2.0) + pow);
                    // Round the diagonal to two decimal places
                    double factor = 1.0;
                    for (; index < 2; index++) {
                        factor *= (double) 10;
                    }
                    // The loop above makes the factor 100, so 5.2450 becomes rint(524.50) / 100 =
                    // 5.25. rint rounds exact halves to the even neighbour.
                    double roundedDiagonal = Math.rint(diagonal * factor) / factor;
                    Screen screenInfo = new Screen(roundedDiagonal, densityDpi, screenSize, resolution);
                    Object osVersionValue = ((ClientInfoBuilder) target).platformInfos.osVersion.getValue();
                    String osVersion = (String) osVersionValue;
                    String platform = (String) ((ClientInfoBuilder) target).platformInfos.platform.getValue();
                    return new InfoInternal(screenInfo, locale, carrierInfo, networkType, osVersion, platform, id);
                }
            case 26:
                return target;
            default:
                {
                    Object[] values = (Object[]) o;
                    // For example, {a, b} calls combiner.apply(a, b), while a three-element array
                    // throws "Array of size 2 expected but got 3".
                    if (values.length != 2) {
                        String message = "Array of size 2 expected but got " + values.length;
                        throw new IllegalArgumentException(message);
                    }
                    BiFunction combiner = (BiFunction) target;
                    Object first = values[0];
                    Object second = values[1];
                    return combiner.apply(first, second);
                }
        }
    }

    @Override
    public final void processChildren(View view, JSONObject state, ChildViewVisitor visitor, boolean isRoot,
            boolean recursive) {
        ArrayList list = new ArrayList<>();
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            Collection sessions = registry.sessions();
            int capacity = sessions.size() * 2 + 3;
            new IdentityHashMap<>(capacity);
            Iterator iterator = sessions.iterator();
            if (iterator.hasNext()) {
                CodeHelpers.consume(iterator.next());
                throw null;
            }
        }
        // Each collected child is passed to the ViewTreeWalker, with target as the
        // NodeStateProvider and the caller's state object and recursive flag forwarded unchanged.
        for (View child : (ArrayList<View>) list) {
            NodeStateProvider provider = (NodeStateProvider) target;
            ((ViewTreeWalker) visitor).visitChild(child, provider, state, recursive);
        }
    }

    /**
     * Runs the prepare step of each module in array order, as attach and install do for their
     * steps.
     */
    @Override
    public final void prepare(Context context) {
        AppModule[] modules = (AppModule[]) target;
        for (AppModule module : modules) {
            module.prepare(context);
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {}

    /**
     * Handles a bottom navigation tap by passing it to the MainActivity behind the bar's selection
     * listener. Reselecting the shown page returns it to its root, and choosing another page swaps
     * the visible fragment. Every path returns false.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        NavigationBarView navigationView = (NavigationBarView) target;
        navigationView.getClass();
        NavigationBarView.OnItemSelectedListener listener = NavigationBarListeners.selectedListener((NavigationBarView) target);
        if (listener != null) {
            MainActivity activity = ((ItemSelectedListeners) listener).activity;
            // Lifecycle.State orders DESTROYED before INITIALIZED, so this test skips only a
            // destroyed activity.
            if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                NavigationPageFragment selectedPage = activity.getPageForId(item.getItemId());
                LogTree tree = Logs.tree;
                tree.tag("MainActivity");
                tree.debug("onFragmentSelected called with: fragment = [%s]", selectedPage);
                NavigationPageFragment activePage = activity.activePage;
                if (activePage == null) {
                    Preconditions.throwUninitialized("activePage");
                    throw null;
                }
                // Same page tapped again. The reselection is skipped while hostNavigationPending
                // is set.
                if (Preconditions.areEqual(activePage, selectedPage)) {
                    NavigationPageFragment currentPage = activity.activePage;
                    if (currentPage == null) {
                        Preconditions.throwUninitialized("activePage");
                        throw null;
                    }
                    if (!activity.getHostNavigationPending()) {
                        tree.tag("NavigationPageFragment");
                        tree.debug("popToRoot on [%s] called", currentPage);
                        // A page that has not yet reached CREATED has no navigation host, so the
                        // reselection is only logged.
                        if (currentPage.getLifecycle().getCurrentState().compareTo(Lifecycle.State.CREATED) < 0) {
                            tree.tag("NavigationPageFragment");
                            tree.info("popToRoot: Host not initialised, cannot navigate yet");
                        } else if (currentPage.isHomeDestination()) {
                            // At the root, the first child fragment is told about the reselection
                            // when it is a first-level page.
                            Fragment fragment = currentPage.getChildFragmentManager().getFragments().get(0);
                            if (fragment instanceof ScrollableModuleView) {
                                ((ScrollableModuleView) fragment).refresh();
                            }
                        } else {
                            // The listener is registered before popping, so it sees the back stack
                            // change the pop causes.
                            currentPage.getChildFragmentManager().addOnBackStackChangedListener(new BackStackListener(currentPage, 1));
                            NavController navController = currentPage.getNavController();
                            // Pops back to the graph's start destination. Passing false for
                            // inclusive keeps that destination on the stack, and passing false for
                            // saveState discards the popped entries.
                            navController.popBackStack(navController.getGraph().getStartDestinationId(), false, false);
                        }
                    }
                    // hostNavigationPending suppresses a single reselection and is cleared after each one.
                    activity.setHostNavigationPending(false);
                } else {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Pages are hidden and shown rather than replaced, so each page keeps its
                    // fragment and navigation state. commit schedules the transaction instead of
                    // running it at once.
                    transaction.setReorderingAllowed(true);
                    NavigationPageFragment currentPage = activity.activePage;
                    if (currentPage == null) {
                        Preconditions.throwUninitialized("activePage");
                        throw null;
                    }
                    transaction.hide(currentPage);
                    transaction.show(selectedPage);
                    transaction.commit();
                    // activePage and showPage are updated only after the transaction calls
                    // complete.
                    activity.activePage = selectedPage;
                    activity.showPage(selectedPage);
                }
            }
        }
        return false;
    }

    /**
     * Builds a state object from zeros and adds only the noOutputDevice flag. A JSON error is
     * logged and the object is returned without that flag.
     */
    @Override
    public final JSONObject getViewState(View view) {
        boolean noOutputDevice = false;
        JSONObject state = StateJson.create(0, 0, 0, 0);
        int currentModeType = DeviceMode.uiModeManager.getCurrentModeType();
        // UI_MODE_TYPE_NORMAL (1) maps to 2, UI_MODE_TYPE_TELEVISION (4) to 1, and any other mode
        // to 3. Only the television case selects DeviceTypes.televisionState, and every other mode
        // ends up as 2.
        int status = (currentModeType != 1 ? currentModeType != 4 ? 3 : 1 : 2) == 1 ? DeviceTypes.televisionState : 2;
        // noOutputDevice is true only when the status maps to case 1 in OutputModeSwitchMap.
        switch (OutputModeSwitchMap.cases[EnumOrdinals.ordinal(status)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            state.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            TrackingLog.error("Error with setting output device status", e);
        }
        return state;
    }

    /**
     * Forwards both snapshots unchanged to the listener taken from the source in target. No
     * listener means no call.
     */
    @Override
    public final void onChange(StateSnapshot previous, StateSnapshot current) {
        ChangeListener listener = (ChangeListener) ((changes.ChangeSource) target).b;
        if (listener != null) {
            listener.onChange(previous, current);
        }
    }

    /**
     * The ScrollView held in target is the binding's root; any other target type throws
     * ClassCastException.
     */
    @Override
    public final View getRoot() {
        return (ScrollView) target;
    }

    /**
     * Installs each module in array order. Modules later in the array are installed after earlier
     * ones.
     */
    @Override
    public final void install(Application application) {
        AppModule[] modules = (AppModule[]) target;
        for (AppModule module : modules) {
            module.install(application);
        }
    }

    /**
     * Kind 3 lets the app bar process the insets and returns whatever it produces. Every other
     * kind dispatches the insets to the view and returns them unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 3:
                {
                    AppBarLayout appBarLayout = (AppBarLayout) target;
                    appBarLayout.getClass();
                    return AppBarInsets.onWindowInsetChanged(appBarLayout, insets);
                }
            default:
                {
                    ViewCompat.dispatchApplyWindowInsets(view, insets);
                    return insets;
                }
        }
    }

    /**
     * Kind 12 needs target to be a parameterized EnumSet type: EnumSet<Foo> gives an empty EnumSet
     * of Foo. A raw EnumSet, or a type argument that is not a plain Class such as a wildcard,
     * throws JsonIOException. Other kinds call target's no-argument constructor.
     */
    @Override
    public final Object construct() {
        switch (kind) {
            case 12:
                {
                    Type type = (Type) target;
                    if (!(type instanceof ParameterizedType)) {
                        throw new JsonIOException("Invalid EnumSet type: " + ((Type) target).toString());
                    }
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (!(elementType instanceof Class)) {
                        throw new JsonIOException("Invalid EnumSet type: " + ((Type) target).toString());
                    }
                    return EnumSet.noneOf((Class) elementType);
                }
            default:
                try {
                    return ((Constructor) target).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString((Constructor) target) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '"
                            + ReflectionHelper.constructorToString((Constructor) target) + "' with no args",
                            e.getCause());
                } catch (IllegalAccessException e) {
                    throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
                }
        }
    }

    /**
     * Like appendPath, appendQueryParameter and build, this is a no-op when the String constructor
     * received a null uri and target stayed null.
     */
    public final void appendEncodedPath(String path) {
        Uri.Builder builder = (Uri.Builder) target;
        if (builder != null) {
            builder.appendEncodedPath(path);
        }
    }

    /**
     * appendPath encodes the segment, whereas appendEncodedPath above inserts its text as already
     * encoded.
     */
    public final void appendPath(String segment) {
        Uri.Builder builder = (Uri.Builder) target;
        if (builder != null) {
            builder.appendPath(segment);
        }
    }

    /**
     * Both branches go through parseBody, which makes the actual kind 16 or default choice.
     */
    @Override
    public final Object parseResponse(int status, String body, Map headers) throws JsonException {
        switch (kind) {
            case 16:
                return parseBody(status, body, headers);
            default:
                return parseBody(status, body, headers);
        }
    }

    public final void appendQueryParameter(String key, String value) {
        Uri.Builder builder = (Uri.Builder) target;
        if (builder != null) {
            builder.appendQueryParameter(key, value);
        }
    }

    /**
     * Returns null instead of a Uri when no builder was created. Callers must handle a null
     * result.
     */
    public final Uri build() {
        Object builder = target;
        if ((Uri.Builder) builder == null) {
            return null;
        }
        return ((Uri.Builder) builder).build();
    }

    /**
     * Converts the Trace into a TraceRecord with its name, start in microseconds and duration from
     * start to end. It adds each counter, converts subtraces recursively with new kind-11
     * delegates, then copies attributes and the sorted sessions.
     */
    public final TraceRecord toTraceRecord() {
        TraceRecordBuilder builder = TraceRecord.newBuilder();
        builder.setName(((Trace) target).getName());
        builder.setStartTime(((Trace) target).getStartTime().getMicros());
        builder.setDuration(((Trace) target).getStartTime().getDurationMicros(((Trace) target).getEndTime()));
        for (Counter counter : ((Trace) target).getCounters().values()) {
            String name = counter.getName();
            builder.putCounter(counter.getCount(), name);
        }
        List<Trace> subtraces = ((Trace) target).getSubtraces();
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : subtraces) {
                builder.addSubtrace(new MultiDelegate(subtrace, 11).toTraceRecord());
            }
        }
        Map<String, String> attributes = ((Trace) target).getAttributes();
        // Each direct edit of builder.instance is preceded by copyOnWrite; keep that pairing when
        // adding fields.
        builder.copyOnWrite();
        TraceRecord.mutableAttributes((TraceRecord) builder.instance).putAll(attributes);
        SessionRecord[] sessions = PerfSession.buildAndSort(((Trace) target).getSessions());
        // When buildAndSort returns null, no sessions are added and the record is still built.
        if (sessions != null) {
            List list = Arrays.asList(sessions);
            builder.copyOnWrite();
            TraceRecord.addSessions((TraceRecord) builder.instance, list);
        }
        return (TraceRecord) builder.build();
    }

    /**
     * "1" and any casing of "true" give true. Absent keys, where parseBoolean receives null, and
     * any other text give false.
     */
    public final boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Absent or empty values yield null silently. Unparseable text such as "12a" is logged with
     * the short key name and also yields null.
     */
    public final Integer getInteger(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for an absent or empty value, and for malformed JSON, which is also logged.
     * Callers cannot tell these cases apart.
     */
    public final JSONArray getJSONArray(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value
                        + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    /**
     * Applies the flag straight to the View held in target.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        ((View) target).setEnabled(enabled);
    }

    /**
     * Accepts exactly three entries: a colour string for Color.parseColor, then two ints read with
     * optInt, which gives 0 for non-numeric entries. For example, ["#FF0000", 1000, 500] yields
     * {-65536, 1000, 500}.
     */
    public final int[] getLightSettings() {
        JSONArray settings = getJSONArray("gcm.n.light_settings");
        if (settings == null) {
            return null;
        }
        int[] result = new int[3];
        try {
            if (settings.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int color = Color.parseColor(settings.optString(0));
            // A parsed colour equal to -16777216 is rejected through the IllegalArgumentException
            // branch below. An unknown colour string from parseColor ends up there too, so both
            // log the message and return null.
            if (color == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            result[0] = color;
            result[1] = settings.optInt(1);
            result[2] = settings.optInt(2);
            return result;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + settings + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams",
                    "LightSettings is invalid: " + settings + ". " + e.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        return null;
    }

    /**
     * Prefers the Android-specific link and falls back to the generic one only when the first is
     * absent or empty. Both reads use getString, so either legacy key form is accepted.
     */
    public final Uri getLink() {
        String link = getString("gcm.n.link_android");
        if (TextUtils.isEmpty(link)) {
            link = getString("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            return Uri.parse(link);
        }
        return null;
    }

    /**
     * Looks up key plus "_loc_args", so "gcm.n.body" reads "gcm.n.body_loc_args". optString turns
     * every entry into text, so ["a", 3] becomes {"a", "3"}.
     */
    public final Object[] getLocalizationArgs(String key) {
        JSONArray args = getJSONArray(key.concat("_loc_args"));
        if (args == null) {
            return null;
        }
        int length = args.length();
        String[] result = new String[length];
        for (int index = 0; index < length; index++) {
            result[index] = args.optString(index);
        }
        return result;
    }

    /**
     * Appends "_loc_key" to the given key, so "gcm.n.title" becomes "gcm.n.title_loc_key", read
     * with the same legacy fallback.
     */
    public final String getLocalizationResourceKey(String key) {
        return getString(key.concat("_loc_key"));
    }

    /**
     * Parses the event time as a long. An absent or empty value gives null, and unparseable text
     * is logged and also gives null.
     */
    public final Long getEventTime() {
        String value = getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + value + ") into a long");
                return null;
            }
        }
        return null;
    }

    /**
     * Resolves text in three steps: a literal value under key wins; otherwise the string resource
     * named by key plus "_loc_key" in packageName is used, formatted with the localization args
     * when present. If nothing resolves, null is returned.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String resourceKey = getLocalizationResourceKey(key);
        if (!TextUtils.isEmpty(resourceKey)) {
            int identifier = resources.getIdentifier(resourceKey, "string", packageName);
            // getIdentifier returns 0 when no such resource exists, which is logged and leads to
            // the null result.
            if (identifier == 0) {
                Log.w("NotificationParams",
                        userFriendlyKey(key.concat("_loc_key")) + " resource not found: " + key
                        + " Default value will be used.");
            } else {
                Object[] args = getLocalizationArgs(key);
                if (args == null) {
                    return resources.getString(identifier);
                }
                try {
                    // The String[] args are passed as the varargs array, so each element fills one
                    // format placeholder. Too few args throw MissingFormatArgumentException, which
                    // is logged and leads to null.
                    return resources.getString(identifier, args);
                } catch (MissingFormatArgumentException e) {
                    Log.w("NotificationParams",
                            "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args)
                            + " Default value will be used.", e);
                }
            }
        }
        return null;
    }

    /**
     * Reads from the Bundle in target. A key with the "gcm.n." prefix that is absent falls back to
     * its "gcm.notification." form when that form exists; for example, "gcm.n.title" can be served
     * by "gcm.notification.title". Otherwise the original key is read, giving null when absent.
     */
    public final String getString(String key) {
        BaseBundle data = (Bundle) target;
        // Fall back to the legacy "gcm.notification." prefix
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            String legacyKey;
            if (!key.startsWith("gcm.n.")) {
                legacyKey = key;
            } else {
                legacyKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) target).containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return data.getString(key);
    }

    /**
     * General form used by other methods, for example toTraceRecord with kind 11. The caller must
     * pass a target whose type matches the methods it will call.
     */
    public MultiDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view is held through a WeakReference, so this delegate does not keep the WebView alive.
     */
    public MultiDelegate(WebView view) {
        kind = 23;
        target = new WeakReference<>(view);
    }

    /**
     * A null uri leaves target null, which the Uri helper methods treat as a no-op and build turns
     * into a null result.
     */
    public MultiDelegate(String uri) {
        kind = 19;
        if (uri != null) {
            target = Uri.parse(uri).buildUpon();
        }
    }

    /**
     * The bundle is copied, so later puts or removes on the caller's bundle do not reach the
     * notification getters. A null bundle throws NullPointerException("data") at once.
     */
    public MultiDelegate(Bundle bundle) {
        kind = 10;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        target = new Bundle(bundle);
    }

    /**
     * Stores the discovery service class itself as target with kind 8.
     */
    public MultiDelegate() {
        this(ComponentDiscoveryService.class, 8);
    }

    /**
     * Only kind 24 receives a target, a one-element AppModule array. Any other kind leaves target
     * null, so attach, prepare and install would fail on it.
     */
    public MultiDelegate(int kind) {
        this.kind = kind;
        if (kind != 24) {
            return;
        }
        target = new AppModule[]{new LibraryModule()};
    }

    /**
     * Delegates with kind 4 and the toggle group as target.
     */
    public MultiDelegate(MaterialButtonToggleGroup group) {
        this(group, 4);
    }

    public MultiDelegate(SlidingUpPanelLayout layout) {
        kind = 15;
        target = layout;
    }

    /**
     * Delegates to the single-argument constructor, so kind ends up 15 whatever value is passed.
     */
    public MultiDelegate(SlidingUpPanelLayout layout, int kind) {
        this(layout);
    }

    /**
     * Uses kind 6 and leaves target null. It only configures the behaviour: a null behaviour fails
     * at once with NullPointerException, the alpha fade runs between swipe distances 0.1 and 0.6,
     * and direction 0 is SWIPE_DIRECTION_START_TO_END.
     */
    public MultiDelegate(SwipeDismissBehavior behavior) {
        kind = 6;
        behavior.getClass();
        behavior.setStartAlphaSwipeDistance(0.1F);
        behavior.setEndAlphaSwipeDistance(0.6F);
        behavior.setSwipeDirection(0);
    }
}
