/*
 * Bundles many unrelated small callbacks into one class: the constructor sets kind to pick the
 * role an instance plays, and the single target field holds the collaborator for that role. That
 * collaborator can be a protobuf output stream, a one-shot latch, a breadcrumb sink, a swipe
 * behavior, a playback controller or a stack of byte pieces, among others. Most methods cast
 * target to the type their role needs, so calling a method that does not match how the instance
 * was built throws ClassCastException or NullPointerException. Only apply branches on kind. The
 * protobuf writers send nested messages back through the same adapter, and the module lookup
 * caches its grouping in target on first use.
 */
package app.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.CodedOutputStream;
import app.bridge.protobuf.Schema;
import com.urbanairship.UAirship;

import java.util.Objects;

import analytics.event.EventPayload;
import analyticsevents.AnalyticsEventListener;
import app.di.Preconditions;
import app.events.ReactiveController;
import app.events.UpdateAction;
import app.ui.MultiHandler;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.firebase.encoders.DataEncoder;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.functions.Function2;
import media.IdNamePair;
import breadcrumbs.BreadcrumbSource;
import bytes.ByteSequence;
import bytes.RopeSequence;
import cache.SizedMemoryCache;
import combine.ListMerger;
import components.ComponentLog;
import components.ModuleComponent;
import config.AppConfig;
import de.calteto.android.player.playback.PlaybackController;
import dispatch.DeferredTask;
import filters.EntryFilter;
import typeface.TypefaceListener;
import functions.Condition;
import gestures.DismissHandler;
import inject.InstanceProvider;
import layoutinsets.InsetsConsumer;
import logging.LogTree;
import logging.Logging;
import lookup.ModuleLookup;
import payloads.PayloadFactory;
import reporting.BreadcrumbSink;
import reporting.BreadcrumbWriteTask;
import reporting.ReportController;
import reporting.ReportingCore;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.OnSuccessListener;
import text.StringFormatter;
import common.ValuePair;
import ui.TaggedDelegate;
import update.UpdateCoordinator;
import zip.ZipOperator;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class Adapter implements EventInterceptor, TypefaceListener, DismissHandler, OnApplyWindowInsetsListener, InstanceProvider, BreadcrumbSource, AnalyticsEventListener, SuccessContinuation, OnSuccessListener, OnFailureListener, OnCanceledListener, PayloadFactory, EntryFilter, ModuleLookup, Condition, Function, ViewBinding {
    // Selects which of the combined behaviours this instance provides.
    public int kind;
    /**
     * Holds the collaborator for the chosen role, and its runtime type must match kind.
     * getChannelsOfType also uses it as a lazily filled cache, replacing null with a SparseArray.
     */
    public Object target;

    /**
     * Kind 10 gets a latch with a count of one, and kind 24 gets an empty stack for pushBalanced.
     * Every other kind leaves target null, and inner is never read.
     */
    public Adapter(int kind, int inner) {
        this.kind = kind;
        switch (kind) {
            case 10:
                target = new CountDownLatch(1);
                break;
            case 24:
                target = new Stack<>();
                break;
        }
    }

    /**
     * Defaults to the latch role, so a bare instance can act as a task listener that a waiting
     * thread blocks on.
     */
    public Adapter() {
        this(10, 0);
    }

    /**
     * Builds an object holding a name field and a parameters object with one entry per bundle key;
     * an empty bundle yields an empty parameters object. JSONObject.put throws JSONException for
     * values it rejects, such as non-finite numbers, and that exception passes to the caller.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator<String> it = bundle.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Kind 11 wraps a protobuf output stream. A null stream throws NullPointerException here at
     * once, not on the first write.
     */
    public Adapter(CodedOutputStream output) {
        this.kind = 11;
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        // writeMessage and writeGroup hand this adapter to the schema, so nested messages go
        // through the same adapter (the output's own writer field is protobuf-internal).
    }

    /**
     * Emits a varint tag with wire type 0, then the value. writeInt32NoTag sign-extends negatives,
     * so any negative value takes ten bytes.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 0);
        ((CodedOutputStream)target).writeInt32NoTag(value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeFixed32(fieldNumber, value);
    }

    /**
     * Signed fixed32 shares the fixed32 encoding because both are the same four raw bytes; only
     * the reader gives meaning to the sign.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeFixed32(fieldNumber, value);
    }

    /**
     * ZigZag-encodes the value so small magnitudes stay short: 0 stays 0, -1 becomes 1, 1 becomes
     * 2 and -2 becomes 3. This works because value >> 31 is all ones for negatives and the XOR
     * flips the shifted bits.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 0);
        ((CodedOutputStream)target).writeUInt32NoTag((value >> 31) ^ (value << 1));
    }

    /**
     * Enums go out as int32 varints, so a negative enum number is sign-extended to ten bytes, as
     * in writeInt32.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 0);
        ((CodedOutputStream)target).writeInt32NoTag(value);
    }

    /**
     * An int64 varint has the same bytes as the uint64 of its two's-complement value, so the
     * unsigned writer serves both, and negatives take ten bytes.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)target).writeUInt64(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)target).writeUInt64(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)target).writeFixed64(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)target).writeFixed64(fieldNumber, value);
    }

    /**
     * This is 64-bit ZigZag: value >> 63 is 0 or -1, so -1 maps to 1 and 1 maps to 2, which keeps
     * small negatives short.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream)target).writeUInt64(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * A negative int is written as its 32-bit unsigned value and takes five bytes.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 0);
        ((CodedOutputStream)target).writeUInt32NoTag(value);
    }

    /**
     * The getClass call throws NullPointerException on a null stream before anything is written.
     * The raw bits keep any NaN payload unchanged.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        ((CodedOutputStream)target).getClass();
        ((CodedOutputStream)target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Takes the value before the field number, unlike the other writers, so callers must pass
     * arguments in that order. The value is written as its raw four-byte pattern.
     */
    public final void writeFloat(float value, int fieldNumber) throws IOException {
        ((CodedOutputStream)target).getClass();
        ((CodedOutputStream)target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * A bool is a one-byte varint: a tag with wire type 0, then 1 for true or 0 for false.
     */
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 0);
        ((CodedOutputStream)target).write(value ? (byte)1 : (byte)0);
    }

    /**
     * Writes a length-delimited field (wire type 2); writeBytesNoTag emits the length and then the
     * bytes.
     */
    public final void writeBytes(int fieldNumber, com.google.protobuf.ByteString bytes) throws IOException {
        ((CodedOutputStream)target).writeTag(fieldNumber, 2);
        ((CodedOutputStream)target).writeBytesNoTag(bytes);
    }

    /**
     * Writes a nested message as a length-delimited field: tag, size, then the body that the
     * schema writes through this adapter. The reported size must match the bytes the schema
     * writes, and a value that is not an AbstractMessageLite throws ClassCastException before any
     * output.
     */
    public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
        com.google.protobuf.AbstractMessageLite message = (com.google.protobuf.AbstractMessageLite) value;
        ((CodedOutputStream)target).writeTag(fieldNumber, 2);
        ((CodedOutputStream)target).writeUInt32NoTag(schema.getSerializedSize(message));
        // The value of schema.getSerializedSize(message) is emitted before the schema writes the message body, so
        // reordering these calls changes the bytes.
        schema.writeTo(message, this);
    }

    /**
     * Brackets the schema's output with a start-group tag (wire type 3) and an end-group tag (wire
     * type 4) that carry the same field number. No length prefix is written, so the body size is
     * never computed.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
        com.google.protobuf.AbstractMessageLite message = (com.google.protobuf.AbstractMessageLite) value;
        ((CodedOutputStream)target).writeTag(fieldNumber, 3);
        schema.writeTo(message, this);
        ((CodedOutputStream)target).writeTag(fieldNumber, 4);
    }

    /**
     * Requires target to be a CollapsingTextHelper and hands each loaded typeface straight to it.
     */
    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        // Recalculates only when the collapsed typeface changed.
        ((CollapsingTextHelper) target).setCollapsedTypeface(typeface);
    }

    /**
     * Unwraps another provider and turns a null result into NullPointerException, so callers never
     * receive null. A provided object that is not an AppUpdateManager throws ClassCastException.
     */
    @Override
    public final Object get() {
        AppUpdateManager instance = (AppUpdateManager) ((InstanceProvider)target).get();
        if (instance != null) {
            return instance;
        } else {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        switch (kind) {
            case 15:
                // Kind 15 flattens a list of lists, so [[a],[b, c]] becomes [a, b, c], and merges
                // that into one element returned in a singleton list. If there are no inner lists
                // or all are empty, an empty list comes back and the merger is not called.
                List lists = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (List list : (List<List>) lists) {
                    arrayList.addAll(list);
                }
                if (arrayList.isEmpty()) {
                    return Collections.emptyList();
                }
                return Collections.singletonList(ListMerger.merge(arrayList));
            case 20:
                UpdateAction updateAction = (UpdateAction)obj;
                Preconditions.checkNotNull(updateAction, "action");
                // Kind 20 takes only the first state the subject emits, so the returned stream
                // maps that one state with the action through a delegate tagged 19 and then
                // completes.
                Observable stream = ((Observable) ((ReactiveController) target).stateSubject).take(1);
                TaggedDelegate delegate = new TaggedDelegate(updateAction, 19);
                return stream.map(delegate);
            default:
                // Any other kind treats target as a zip operator and calls its zipper with a
                // one-element array holding the input. A null result throws NullPointerException
                // with the given message.
                Object result = ((Function)((ZipOperator)target).zipper).apply(new Object[]{obj});
                Objects.requireNonNull(result, "The zipper returned a null value");
                return result;
        }
    }

    /**
     * The latch starts at one, so whichever of onCanceled, onFailure or onSuccess runs first
     * releases the waiters; later calls leave the count at zero.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch)target).countDown();
    }

    /**
     * Replaces whatever target held with the sink; from then on onEvent forwards events instead of
     * dropping them.
     */
    @Override
    public final void setBreadcrumbReceiver(BreadcrumbSink sink) {
        target = sink;
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Turns an analytics event into a breadcrumb and queues it on the report controller's worker,
     * so the caller never waits for the write.
     */
    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Events that arrive before a sink is registered are dropped silently.
        if (target == null) {
            return;
        }
        try {
            String breadcrumb = "$A$:" + Adapter.bundleToJson(bundle, name);
            ReportingCore core = ((BreadcrumbSink)target).core;
            // The timestamp is milliseconds since the core's start time; for example, a start of
            // 1000 and a current time of 4500 give 3500.
            long elapsed = System.currentTimeMillis() - core.startTime;
            ReportController controller = core.controller;
            BreadcrumbWriteTask task = new BreadcrumbWriteTask(controller, elapsed, breadcrumb);
            controller.worker.submit(task);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    public final void writeJson(Object value, Writer writer) throws IOException {
        // The encoder adds the value, finishes it and flushes; the writer stays open and belongs to
        // the caller.
        ((DataEncoder) target).encode(value, writer);
    }

    /**
     * Kind 13 builds a memory cache limited to the given size, which receives this adapter as its
     * first argument.
     */
    public Adapter(int size) {
        this.kind = 13;
        target = new SizedMemoryCache(this, size, 0);
    }

    /**
     * For a memory class of 256, the limit is 256 * 1048576 / 7 = 38347922 after integer division.
     * The long constant keeps the product from overflowing int for classes of 2048 or more before
     * the division.
     */
    public Adapter(Context context) {
        // A seventh of the app's memory class in bytes; 0x100000 marks a large heap.
        this((int) ((((context.getApplicationInfo().flags & 0x100000) != 0)
                ? ((ActivityManager) context.getSystemService("activity")).getLargeMemoryClass()
                : ((ActivityManager) context.getSystemService("activity")).getMemoryClass()) * 1048576L / 7L));
    }

    /**
     * Kind 12 builds an update coordinator from the config and the update info.
     */
    public Adapter(AppConfig config, com.google.android.play.core.appupdate.f_2 updateInfo) {
        this.kind = 12;
        target = new UpdateCoordinator(config, updateInfo);
    }

    /**
     * Leaves target null for every kind. Here kind 24 starts with no stack, unlike in the (int,
     * int) constructor, which lets getChannelsOfType build its cache on first use.
     */
    public Adapter(int kind, Object ignored) {
        this.kind = kind;
        switch (kind) {
        	case 24: {
	    		target = null;
				break;
	       	}
    	}
    }

    /**
     * Kind 22 is the playback role used by onApplicationDisconnected.
     */
    public Adapter(PlaybackController controller) {
        
        this(controller, 22);
    }

    /**
     * Stores the collaborator and kind as given, with no check that they match.
     */
    public Adapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Valid only when target is the binding's root View.
     */
    @Override
    public final View getRoot() {
        return (View)target;
    }

    /**
     * When the behavior allows it, moves the view a full width sideways, makes it transparent and
     * notifies the listener, then returns true. Otherwise it returns false and leaves the view
     * untouched.
     */
    @Override
    public final boolean dismiss(View view) {
        if (((com.google.android.material.behavior.SwipeDismissBehavior)target).canSwipeDismissView(view)) {
            int direction = 1;
            boolean rtl = ViewCompat.getLayoutDirection(view) == 1;
            int swipeDirection = SwipeDismissAccess.swipeDirection((com.google.android.material.behavior.SwipeDismissBehavior)target);
            boolean endToStart = true;
            // The direction is -1 when swipeDirection is 0 under a right-to-left layout or 1 under
            // a left-to-right layout, and +1 in every other case. For example, a width of 300,
            // left-to-right layout and swipeDirection 1 give offsetLeftAndRight(-300).
            boolean startToEnd = swipeDirection == 0 && rtl;
            if (swipeDirection != 1 || rtl) {
                endToStart = false;
            }
            if (startToEnd || endToStart) {
                direction = -1;
            }
            view.offsetLeftAndRight(view.getWidth() * direction);
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener multiHandler = SwipeDismissAccess.listener((com.google.android.material.behavior.SwipeDismissBehavior)target);
            // The listener is optional, and the result is true either way.
            if (multiHandler != null) {
                multiHandler.onDismiss(view);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the left, top and right system window insets into the consumer and lets it update its
     * layout. The same insets object is returned, so nothing is marked consumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ((InsetsConsumer)target).insetLeft = insets.getSystemWindowInsetLeft();
        ((InsetsConsumer)target).insetTop = insets.getSystemWindowInsetTop();
        ((InsetsConsumer)target).insetRight = insets.getSystemWindowInsetRight();
        (((InsetsConsumer)target)).updateLayout();
        return insets;
    }

    /**
     * Kind 4 wraps a list formatter.
     */
    public Adapter(ListFormatter formatter) {
        
        this(4, formatter);
    }

    /**
     * Kind 25 wraps the emoji object.
     */
    public Adapter(androidx.emoji2.text.w_2 emoji) {
        this.kind = 25;
        this.target = emoji;
    }

    /**
     * Returns the layout manager's count of currently attached child views.
     */
    public final int getFirstVisibleItem() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)target).getChildCount();
    }

    /**
     * Returns the total item count the layout manager reports.
     */
    public final int getLastVisibleItem() {
        return ((androidx.recyclerview.widget.RecyclerView.LayoutManager)target).getItemCount();
    }

    /**
     * An empty or null appId drops the event, and the name is reported as an error when a
     * component exists. Otherwise the event is posted to the scheduler as a deferred task tagged
     * 15, so it runs later on that scheduler, not on the caller's thread.
     */
    @Override
    public final void logEvent(String appId, String name, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            AppComponent component = ((NavigationClickListener)target).component;
            if (component != null) {
                DiagnosticLog log = component.diagnosticLog;
                // The diagnostic log must be initialized before its error channel is used.
                AppComponent.ensureInitialized(log);
                log.errors.log(name, "AppId not known when logging event");
                return;
            } else {
                return;
            }
        }
        ((NavigationClickListener)target).scheduler().post(new DeferredTask(this, appId, name, bundle, 15));
    }

    /**
     * Maps each known module name to its numeric type; for example, push maps to 0 and analytics
     * to 1. An unknown name logs a warning and returns an empty list, never null, while a null
     * module throws NullPointerException from the string switch.
     */
    public final Collection getChannelsForModule(String module) {
        switch (module) {
            case "automation": {
                return getChannelsOfType(4);
            }
            case "message_center": {
                return getChannelsOfType(2);
            }
            case "push": {
                return getChannelsOfType(0);
            }
            case "chat": {
                return getChannelsOfType(8);
            }
            case "named_user": {
                return getChannelsOfType(5);
            }
            case "location": {
                return getChannelsOfType(6);
            }
            case "in_app_v2": {
                return getChannelsOfType(3);
            }
            case "contact": {
                return getChannelsOfType(9);
            }
            case "channel": {
                return getChannelsOfType(7);
            }
            case "preference_center": {
                return getChannelsOfType(10);
            }
            case "analytics": {
                return getChannelsOfType(1);
            }
            default: {       
                ComponentLog.warn("Unable to find module: %s", module);
                return Collections.emptyList();
            }
        }
    }

    // Groups the registered components by module type on first use.
    public final Set getChannelsOfType(int type) {
        // The grouping is built only once, so components registered after the first call are not
        // seen by later calls.
        if ((SparseArray)target == null) {
            ArrayList components = UAirship.h().c;
            SparseArray sparseArray = new SparseArray();
            Iterator it = components.iterator();
            while (true) {
                if (!it.hasNext()) {
                	target = sparseArray;
                	break;
                }
                ModuleComponent component = (ModuleComponent)it.next();
                // Components of one type share a HashSet, so equal components collapse into a
                // single entry.
                Set set = (Set)sparseArray.get(component.moduleType());
                if (set == null) {
                    set = new HashSet();
                    sparseArray.put(component.moduleType(), set);
                }
                set.add(component);
            }
        }
        // A type with no components yields an immutable empty set, not null.
        return (Set)((SparseArray)target).get(type, Collections.emptySet());
    }

    /**
     * Ignores its argument and builds the module lookup with kind 24 and a null target, so the
     * channel cache is built on the first query.
     */
    public Adapter(Object obj) {
        this(24, (Object) null);
    }

    /**
     * Entries with a null first element always pass. Otherwise the two-argument predicate decides,
     * and its result must be a non-null Boolean.
     */
    @Override
    public final boolean matchesFilter(Object entry) {
        ValuePair pair = (ValuePair)entry;
        Preconditions.checkNotNull(pair, "<name for destructuring parameter 0>");
        Object first = pair.first;
        return first == null || ((Boolean)((Function2)target).invoke(first, pair.second)).booleanValue();
    }

    /**
     * Builds the payload from the map alone; a null map becomes an empty one, so EventPayload
     * never receives null.
     */
    @Override
    public final Object create(int id, String name, Map map) {
        EventPayload eventPayload;
        if (map == null) {
            map = Collections.emptyMap();
        }
        eventPayload = new EventPayload(map);
        return eventPayload;
    }

    /**
     * Ignores the completed result and continues with an already completed task that holds true.
     */
    @Override
    public final Task then(Object result) {
        Void ignored = (Void) result;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch)target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch)target).countDown();
    }

    /**
     * Hands playback from the cast player back to the local player. It sets the player type to 1,
     * disallows ads on the current item, and reads the cast position before stopping the cast
     * player. It then prepares the same Uri and description locally and seeks to that position,
     * which starts from 0 when there is no cast player.
     */
    public final void onApplicationDisconnected() {
        int mode = PlaybackController.INITIAL_VALUE;
        LogTree tree = Logging.tree;
        tree.tag("h");
        tree.debug("onApplicationDisconnected called");
        ((PlaybackController)target).playerType = 1;
        IdNamePair callback = ((PlaybackController)target).callback;
            if (callback != null && (MediaDescriptionCompat)callback.second != null) {
                BaseBundle extras = ((MediaDescriptionCompat)callback.second).getExtras();
                // The current description must carry extras; if they are missing,
                // NullPointerException is thrown.
                Objects.requireNonNull(extras);
                extras.putBoolean("adAllowed", false);
            }
        long position;
        if (((PlaybackController)target).castPlayer != null) {
            position = ((PlaybackController)target).castPlayer.getPosition();
            ((PlaybackController)target).castPlayer.stop();
        } else {
            position = 0L;
        }
        callback = ((PlaybackController)target).callback;
            // Nothing is prepared locally when there is no callback or description.
            if (callback != null && (MediaDescriptionCompat)callback.second != null) {
                MediaDescriptionCompat description = (MediaDescriptionCompat)callback.second;
                ((PlaybackController)target).localPlayer.prepare((Uri)callback.first, description);
                ((PlaybackController)target).localPlayer.seekTo(position);
            }
    }

    /**
     * Writes only the components whose state differs, so a matching component causes no store
     * write, and an unknown module name changes nothing.
     */
    public final void setModuleEnabled(String module, boolean enabled) {
        for (ModuleComponent component : (Collection<ModuleComponent>) getChannelsForModule(module)) {
            if (component.isEnabled() != enabled) {
                component.dataStore.put(component.enableKey, enabled);
            }
        }
    }

    // Pushes a piece onto the stack, joining it with smaller neighbours so the rope stays balanced.
    public final void pushBalanced(ByteSequence piece) {
        if (piece.isBalanced()) {
            int size = piece.size();
            int[] minLengths = RopeSequence.MIN_LENGTH_BY_DEPTH;
            // For a size not in the table, binarySearch returns -(insertion point) - 1, and the
            // next two steps turn that into insertion point - 1. That is the index of the last
            // entry below size; for example, -5 becomes 3. An exact match keeps its index.
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            int nextLength = minLengths[depth + 1];
            // Merging happens only when the top piece is shorter than the next depth's minimum
            // length; otherwise the piece is pushed as it is.
            if (!((Stack)target).isEmpty() && ((ByteSequence)((Stack)target).peek()).size() < nextLength) {
                int depthLength = minLengths[depth];
                ByteSequence prefix = (ByteSequence)((Stack)target).pop();
                // Pieces lower in the stack come earlier in byte order, so each popped piece
                // becomes the left child, which keeps the bytes in order.
                while (!((Stack)target).isEmpty() && ((ByteSequence)((Stack)target).peek()).size() < depthLength) {
                    ByteSequence left = (ByteSequence)((Stack)target).pop();
                    prefix = new RopeSequence(left, prefix);
                }
                RopeSequence balanced = new RopeSequence(prefix, piece);
                // Keeps absorbing the top piece while it is shorter than the minimum length one
                // depth above the merged rope, so larger pieces stay deeper in the stack.
                while (!((Stack)target).isEmpty()) {
                    int[] lengths = RopeSequence.MIN_LENGTH_BY_DEPTH;
                    int balancedDepth = Arrays.binarySearch(lengths, balanced.totalLength);
                    if (balancedDepth < 0) {
                        balancedDepth++;
                        balancedDepth = -balancedDepth - 1;
                    }
                    balancedDepth++;
                    int limit = lengths[balancedDepth];
                    if (((ByteSequence)((Stack)target).peek()).size() >= limit) {
                        break;
                    }
                    ByteSequence left = (ByteSequence)((Stack)target).pop();
                    balanced = new RopeSequence(left, balanced);
                }
                ((Stack)target).push(balanced);
                return;
            }
            ((Stack)target).push(piece);
        } else {
            // An unbalanced piece must be a rope. Its halves are pushed left then right so the
            // bytes keep their order, and any other type throws IllegalArgumentException naming
            // its class.
            if (!(piece instanceof RopeSequence)) {
                String className = String.valueOf(piece.getClass());
                int capacity = className.length() + 49;
                String message = StringFormatter.concat(new StringBuilder(capacity), "Has a new type of ByteString been created? Found ", className);
                throw new IllegalArgumentException(message);
            }
            RopeSequence rope = (RopeSequence)piece;
            pushBalanced(rope.left);
            pushBalanced(rope.right);
        }
    }
}
