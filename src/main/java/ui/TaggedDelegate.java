/*
 * Gathers many unrelated single-purpose roles behind one pair of fields: an int kind and an
 * untyped delegate. Each method casts the delegate to what it needs, such as a
 * BannerPromoFragment, a ParcelFileDescriptor, a Looper, SharedPreferences or a CrashHandler. Only
 * toString and apply branch on kind. The other methods that use the delegate cast it directly, so
 * an instance must be built with the delegate type the called method expects, or a
 * ClassCastException follows. The constructors fix the pairing, for example kind 5 for the app-id
 * SharedPreferences, kind 9 for a two-int location buffer and kind 8 for a TreeTypeAdapter.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.ads.interactivemedia.pal.SignalCollectionTask;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.calteto.android.appbase.ui.activities.WebViewActivity;

import app.events.State;
import app.events.Update;
import app.events.UpdateAction;
import app.events.ManagedSetup;
import app.events.TaggedComponent;

import app.di.Preconditions;

import app.deeplink.DeepLinkEventListener;
import app.deeplink.NavigationTarget;
import app.navigation.HostNavigator;

import app.tracking.events.AnalyticsTracker;

import app.tracking3.TrackingEvent;

import app.database.SponsoredModuleBinding;

import measure.iomb.IombSettings;

import banner.BannerPromoFragment;

import app.placement.PromoLocation;

import androidx.viewbinding.ViewBinding;

import logging.Logger2;
import logging.Logging;

import aggregate.Aggregates;

import kotlin.collections.MapsKt;

import androidx.core.content.ContextCompat;

import cronet.FileChannelProvider;
import crashreport.CrashHandler;
import crashreport.CrashHandlingTask;
import crashreport.TaskAwait;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import executor.Request;
import executor.RequestRegistry;
import executor.ResultMapper;
import executor.ResultRunnable;
import executor.SettableResult;

import functions.ValueMapper;

import graph.NeighborProvider;

import handlers.DefaultHandler;

import jobs.PendingJob;

import lazyscopes.LazyClassScope;

import mapping.Transformer;

import kotlin.reflect.KProperty;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import treewalk.ViewTreeWalker;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import viewstate.ViewStateJson;

import viewtree.ViewNodeProcessor;
import viewtree.ViewNodeWalker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import ranges.StringUtils;
import ranges.TextMatcher;

public final class TaggedDelegate implements PlatformSignalCollector, com.google.gson.internal.ObjectConstructor, JsonSerializationContext, JsonDeserializationContext,
        ViewNodeProcessor, ValueMapper, ResultMapper, Function, ViewBinding, Transformer, Action, NeighborProvider,
        FileChannelProvider, app.promo.PromoEventListener, app.promo.PromoEventHandler {
    /**
     * Selects the branch in toString and apply, and no other method reads it.
     */
    public int kind;
    /**
     * Its runtime class must match the method being called, since methods cast it without looking
     * at kind.
     */
    public Object delegate;

    /**
     * Kind 9 gets a two-element int array that viewBoundsJson fills with screen coordinates, and
     * any other kind gets a DefaultHandler.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        if (i != 9) {
            this.delegate = new DefaultHandler(28);
        } else {
            this.delegate = new int[2];
        }
    }

    public TaggedDelegate(Object delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    /**
     * Opens the app-id preferences in private mode (0) and, before the instance is used, clears
     * them if the app data came from a restore.
     */
    public TaggedDelegate(Context context) {
        this.kind = 5;
        this.delegate = context.getSharedPreferences("com.google.android.gms.appid", 0);
        clearStateIfRestored(context);
    }

    /**
     * The delegate stays null here, so any method that casts and then dereferences it throws
     * NullPointerException.
     */
    public TaggedDelegate(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Kind 8 is the form described at serialize, and the adapter becomes the delegate.
     */
    public TaggedDelegate(TreeTypeAdapter adapter) {
        this(adapter, 8);
    }

    public TaggedDelegate(TextMatcher matcher) {
        this.kind = 24;
        this.delegate = matcher;
    }

    public TaggedDelegate(DiscreteScrollView scrollView) {
        this(scrollView, 17);
    }

    /**
     * Opens a promo target from the BannerPromoFragment delegate. It tracks the press for the
     * prime promo locations, then either asks the host activity to open the prime layer or
     * launches WebViewActivity with url and title as extras. Once the fragment is detached,
     * getContext returns null and nothing happens.
     */
    public final void launchUrl(String url, String title, boolean viaActivity) {
        Context context = ((BannerPromoFragment) this.delegate).getContext();
        if (context == null) {
            return;
        }
        PromoLocation location = ((BannerPromoFragment) this.delegate).location;
        TextToSpeech tts = AnalyticsTracker.tts;
        // Only PREROLL and DETAIL_STATION are tracked, each as a button press and a
        // campaign-banner event, and a null or other location records nothing.
        if (location != null) {
            if (location == PromoLocation.PREROLL) {
                TrackingEvent event = TrackingEvent.PRIME_PROMO_PREROLL;
                AnalyticsTracker.trackButtonPressed(context, event);
                AnalyticsTracker.trackPrimeCampaignBanner(context, event);
            } else if (location == PromoLocation.DETAIL_STATION) {
                TrackingEvent stationEvent = TrackingEvent.PRIME_PROMO_STATION_DETAIL;
                AnalyticsTracker.trackButtonPressed(context, stationEvent);
                AnalyticsTracker.trackPrimeCampaignBanner(context, stationEvent);
            }
        }
        // On this path the activity opens the prime layer, and no WebView is opened.
        if (viaActivity && ((BannerPromoFragment) this.delegate).getActivity() instanceof DeepLinkEventListener) {
            ((HostNavigator) ((BannerPromoFragment) this.delegate).getActivity()).openList(NavigationTarget.PRIME_LAYER, true);
        } else if (url != null && !url.isEmpty()) {
            Logger2 logger = Logging.log;
            logger.debug("launch called with: url = [%s], title = [%s]", url, title);
            // The outer check only rejects null and empty strings. A whitespace-only url such as "
            // " passes it and is stopped here with an error log.
            if (StringUtils.isBlank(url)) {
                logger.error("Cannot launch WebView with empty URL, aborting");
                return;
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    @Override
    public String toString() {
        // Kind 6 holds a URL and prints as that URL, while other kinds use Object's default form.
        switch (this.kind) {
            case 6:
                return ((URL) this.delegate).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Runs the PendingJob delegate whatever the kind is.
     */
    @Override
    public void run() {
        ((PendingJob) this.delegate).execute();
    }

    @Override
    public final Object apply(Object o) {
        // Kind 13 flattens a list of lists and folds all elements with Aggregates.combine. For
        // example, [[a], [], [b, c]] gives [combine([a, b, c])], while [[], []] gives an empty
        // list rather than a combined empty value.
        switch (this.kind) {
            case 13:
                List list = (List) o;
                ArrayList arrayList = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.addAll((List) it.next());
                }
                return (List) (arrayList.isEmpty() ? Collections.emptyList() : Collections.singletonList(Aggregates.combine(arrayList)));
            case 15:
                // Kind 15 hands the request to the registry's dispatcher and returns that
                // dispatcher's result.
                Request request = (Request) o;
                return ((RequestRegistry) this.delegate).getDispatcher().dispatch(request);
            case 18:
                // Kind 18 looks up the measurement key in the update's new map. MapsKt.getValue
                // throws NoSuchElementException when the key is absent, and a null measurement
                // fails the later check.
                Update update = (Update) o;
                Preconditions.checkNotNullParameter(update, "it");
                ManagedSetup setup = (ManagedSetup) MapsKt.getValue((Map) update.newValue, ((IombSettings) this.delegate).getMeasurementKey());
                TaggedComponent component = setup.measurement;
                Preconditions.checkNotNull(component);
                return component;
            default:
                // Any other kind only checks that the State is non-null, then returns the stored
                // UpdateAction whatever the state holds.
                Preconditions.checkNotNullParameter((State) o, "it");
                return (UpdateAction) this.delegate;
        }
    }

    /**
     * Builds one member scope per direct supertype of the given class descriptor, working from the
     * original of each supertype's declaration.
     */
    @Override
    public final Iterable getSupertypeDescriptors(Object o) {
        LazyClassScope scope = (LazyClassScope) this.delegate;
        ClassifierDescriptor classifier = (ClassDescriptor) o;
        KProperty[] properties = LazyClassScope.DELEGATED_PROPERTIES;
        Preconditions.checkNotNullParameter(scope, "this$0");
        Collection collection = classifier.getTypeConstructor().getSupertypes();
        Preconditions.checkNotNullExpressionValue(collection, "it.typeConstructor.supertypes");
        Iterable iterable = (Iterable) collection;
        ArrayList arrayList = new ArrayList<>();
        for (KotlinType supertype : (Iterable<KotlinType>) iterable) {
            ClassifierDescriptor declared = supertype.getConstructor().getDeclarationDescriptor();
            MemberScope memberScope = null;
            ClassifierDescriptor original;
            if (declared != null) {
                original = declared.getOriginal();
            } else {
                original = null;
            }
            ClassDescriptor classNode;
            // Only class declarations get a scope. Other classifiers, or a missing declaration,
            // leave memberScope null and are skipped, so the result can be shorter than the
            // supertype list.
            if (original instanceof ClassDescriptor) {
                classNode = (ClassDescriptor) original;
            } else {
                classNode = null;
            }
            if (classNode != null) {
                memberScope = scope.scopeFor(classNode);
            }
            // A null scope from scopeFor is dropped as well.
            if (memberScope != null) {
                arrayList.add(memberScope);
            }
        }
        return arrayList;
    }

    /**
     * Creates the EnumMap that gson fills during deserialisation. The delegate must be a
     * ParameterizedType whose first type argument is a plain Class. For example, EnumMap<Color,
     * String> gives new EnumMap(Color.class), while a type-variable argument throws
     * JsonIOException.
     */
    @Override
    public final Object construct() {
        ParameterizedType parameterizedType;
        if (this.delegate instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) this.delegate;
        } else {
            throw new JsonIOException("Invalid EnumMap type: " + this.delegate.toString());
        }
        Type type = parameterizedType.getActualTypeArguments()[0];
        if (!(type instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + this.delegate.toString());
        }
        return new EnumMap((Class) type);
    }

    // Kind 8 (a TreeTypeAdapter's context): gson keeps the adapter's Gson package-private, so the
    // context serialises with a default Gson.
    @Override
    public final JsonElement serialize(Object src) {
        return new Gson().toJsonTree(src);
    }

    /**
     * Each call builds a fresh default Gson, so type adapters registered on any other Gson are not
     * applied to the value.
     */
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc) {
        return new Gson().toJsonTree(src, typeOfSrc);
    }

    /**
     * Deserialisation likewise uses a new default Gson on each call.
     */
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT) {
        return new Gson().fromJson(json, typeOfT);
    }

    /**
     * Reports whether the BannerPromoFragment delegate has a view, and when it does, that view is
     * made visible. The result is logged either way, and false means nothing was shown.
     */
    public final boolean showContentIfReady() {
        boolean ready = false;
        if (((BannerPromoFragment) this.delegate).getView() != null) {
            ready = true;
        }
        if (ready) {
            Fragment fragment = (BannerPromoFragment) this.delegate;
            fragment.getClass();
            Logger2 logger = Logging.log;
            logger.debug("showContent called", new Object[0]);
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.VISIBLE);
            }
        }
        int defaultValue = BannerPromoFragment.DEFAULT_VALUE;
        Logger2 log = Logging.log;
        log.tag("g");
        log.debug("setReady result: [%s]", ready);
        return ready;
    }

    /**
     * The delegate must be the ScrollView that serves as this binding's root.
     */
    @Override
    public final View getRoot() {
        return (ScrollView) this.delegate;
    }

    /**
     * Gives a view's screen position and size. A view at screen (10, 200) measuring 300 by 50
     * yields bounds(10, 200, 300, 50), and a null view yields all zeros.
     */
    @Override
    public final JSONObject viewBoundsJson(View view) {
        if (view == null) {
            return ViewStateJson.bounds(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // The kind 9 int[2] delegate is reused as the output buffer, so each call overwrites the
        // previous location before reading it.
        view.getLocationOnScreen((int[]) this.delegate);
        int[] location = (int[]) this.delegate;
        return ViewStateJson.bounds(location[0], location[1], width, height);
    }

    @Override
    public final FileChannel a() throws IOException {
        // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or
        // socket. In that case the descriptor is closed before the IllegalArgumentException is
        // thrown.
        if (((ParcelFileDescriptor) this.delegate).getStatSize() == -1L) {
            ((ParcelFileDescriptor) this.delegate).close();
            throw new IllegalArgumentException("Not a file: " + (ParcelFileDescriptor) this.delegate);
        }
        // The auto-close stream closes the descriptor when the stream itself is closed.
        return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.delegate).getChannel();
    }

    /**
     * Passes each child of a ViewGroup to the walker along with this processor, and any other view
     * returns at once. The walker argument must be a ViewTreeWalker.
     */
    @Override
    public final void visitChildren(View view, JSONObject o, ViewNodeWalker walker, boolean sortByZ, boolean childFlag) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int i = 0;
        if (sortByZ) {
            // group the children by elevation and visit them from the lowest z upwards
            HashMap hashMap = new HashMap<>();
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children are bucketed by exact float z and keep child-index order within a
                // bucket. So z values 4, 0, 4 are walked as child 1, then child 0, then child 2.
                ArrayList sameZ = (ArrayList) hashMap.get(child.getZ());
                if (sameZ == null) {
                    sameZ = new ArrayList<>();
                    hashMap.put(child.getZ(), sameZ);
                }
                sameZ.add(child);
            }
            ArrayList zValues = new ArrayList<>(hashMap.keySet());
            Collections.sort(zValues);
            Iterator iterator = zValues.iterator();
            while (iterator.hasNext()) {
                for (View child : (ArrayList<View>) hashMap.get((Float) iterator.next())) {
                    ((ViewTreeWalker) walker).walk(child, this, o, childFlag);
                }
            }
        } else {
            // Without sortByZ the children are walked in plain child-index order.
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ((ViewTreeWalker) walker).walk(child, this, o, childFlag);
            }
        }
    }

    /**
     * Posts to whichever Looper the delegate holds and returns the SettableResult at once. The
     * posted ResultRunnable receives both the result and the runnable.
     */
    public final SettableResult postOnMainLooper(Runnable runnable) {
        SettableResult result = new SettableResult();
        new Handler((Looper) this.delegate).post(new ResultRunnable(this, result, runnable, 1));
        return result;
    }

    /**
     * Synchronized on this, like the emptiness check in clearStateIfRestored, and commit writes
     * the cleared preferences before returning.
     */
    public final synchronized void clearPreferences() {
        ((SharedPreferences) this.delegate).edit().clear().commit();
    }

    /**
     * Uses a marker file in the no-backup directory, which platform backup does not restore. A
     * missing marker with non-empty preferences is treated as a restore, and the preferences are
     * cleared.
     */
    public final void clearStateIfRestored(Context context) {
        File file = new File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup");
        // An existing marker means the check has already run, so nothing is cleared.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false if the file appeared in the meantime, and then no
            // clearing happens.
            if (file.createNewFile()) {
                boolean empty;
                synchronized (this) {
                    empty = ((SharedPreferences) this.delegate).getAll().isEmpty();
                }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            }
        } catch (IOException e) {
            // A failed marker creation is only logged at DEBUG level (3) and leaves the
            // preferences as they are. Since no marker exists, the check runs again on the next
            // construction.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                String prefix = "Error creating file in no backup dir: ";
                String message = e.getMessage();
                StringBuilder builder = new StringBuilder().append(prefix);
                String text = builder.append(message).toString();
                Log.d("FirebaseMessaging", text);
            }
        }
    }

    /**
     * Runs signal collection on the given executor and returns the Task of the completion source
     * handed to SignalCollectionTask. The getClass calls throw NullPointerException at once for a
     * null context or executor.
     */
    @Override
    public final Task collectSignals(Context context, ExecutorService executorService) {
        TaskCompletionSource source = new TaskCompletionSource();
        context.getClass();
        executorService.getClass();
        executorService.execute(new SignalCollectionTask(this, source, context, 0));
        return source.getTask();
    }

    /**
     * Holds the CrashHandler's monitor throughout, so concurrent uncaught exceptions are handled
     * one at a time. The crashing thread is blocked until TaskAwait returns or throws for the
     * submitted CrashHandlingTask.
     */
    public final void onUncaughtException(SponsoredModuleBinding settingsProvider, Thread thread, Throwable throwable) {
        CrashHandler handler = (CrashHandler) this.delegate;
        synchronized (handler) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The timestamp is taken before the work is queued, so it records when the crash was
            // seen rather than when it was processed.
            long timestamp = System.currentTimeMillis();
            Task task = handler.backgroundWorker.submit(new CrashHandlingTask(handler, timestamp, throwable, thread, settingsProvider));
            try {
                TaskAwait.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
