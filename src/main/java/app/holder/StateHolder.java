/*
 * Carries two untyped slots, first and second, plus an int kind that says what those slots hold
 * and which of the many implemented interfaces is meaningful for an instance. The same pair holds
 * different things by kind. For layout building it is a ConstraintSet with a Context; for API
 * errors, a Throwable with a retrofit Response; for a cross-process lock, a FileChannel with a
 * FileLock; it may also be a stats JSONObject with a Context, or an installation File with a
 * FirebaseApp. Static factories parse JSON into position, shape and size holders, and the layout
 * methods turn those into ConstraintSet margins, sizes and connections that onApplyWindowInsets
 * applies to a view. Other members persist data to app-private files, either through a temp file
 * and rename or through a checksum-checked read followed by full rewrites.
 */
package app.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.urbanairship.UAirship;
import com.urbanairship.json.JsonException;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.PushProvider;

import de.daltalix.lib.iomb.measurements.common.processor.StandardProcessedEvent;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Response;

import airship.AirshipLog;
import airship.AirshipReadyListener;
import airship.ResultListener;
import analytics.event.FragmentSearchResultBinding;
import app.di.Preconditions;
import app.events.ScopedFactory;
import app.events.DispatchResponse;
import app.events.DispatchState;
import app.events.EventDispatcher;
import app.events.EventQueue;
import app.events.Event;
import app.events.Logger2;
import app.events.PendingEventQueue;
import app.wrap.MultiDelegate;
import auth.AuthConfig;
import androidx.viewbinding.ViewBinding;
import cache.ImageCache;
import checks.ErrorLogger;
import compat.ContextUtils;
import androidx.constraintlayout.widget.ConstraintSet;
import com.google.firebase.FirebaseApp;
import text.StringFormatter;
import androidx.core.graphics.Insets;
import image.ImageLoadTask;
import image.ImageRequestOptions;
import inapp.LegacyInAppHandler;
import installations.InstallationEntry;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import iol.session.InfoLog;
import iol.session.IolSession;
import iomb.env.ConfigSource;
import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import layout.model.Dimension;
import layout.model.HorizontalPosition;
import layout.model.Padding;
import layout.model.SizeType;
import layout.model.VerticalPosition;
import layout.shape.Shape;
import layout.text.TextAppearance;
import listeners.ChangeListener;
import messaging.report.InAppResolutionReport;
import network.ApiError;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import schedule.MigrationCallback;
import schedule.ScheduleDao;
import schedule.ScheduleEntity;
import state.Snapshot;
import navigation.Navigation;
import support.Slot;
import textutil.Strings;
import util.ViewModelUtils;

/**
 * Every interface method casts first and second to the types its kind expects, without checking,
 * so calling one on a holder built for another kind throws ClassCastException or
 * NullPointerException.
 */
public class StateHolder implements com.google.gson.internal.ObjectConstructor, ViewBinding, OnApplyWindowInsetsListener,
        MigrationCallback, AirshipReadyListener, ApiError, ResultListener, ChangeListener, Function, Predicate {

    // Selects which of the combined behaviours this instance carries.
    public int kind;
    /**
     * Meaning depends on the constructor and kind, for example a ConstraintSet for kind 15, a
     * Throwable for kind 25, the stats JSONObject for kind 26 and a WeakHashMap of running image
     * loads for kind 19.
     */
    public Object first;
    public Object second;

    /**
     * Parameters arrive in second, first, kind order; loadIolStats relies on this, passing the
     * Context first so that it lands in second and the stats JSON lands in first.
     */
    public StateHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds a kind 11 holder whose first is the HorizontalPosition and second the
     * VerticalPosition whose value equals the lower-cased JSON strings; a value matching no
     * constant throws JsonException.
     */
    public static StateHolder parsePosition(JsonMap json) throws JsonException {
        String horizontalValue = json.opt("horizontal").optString();
        String verticalValue = json.opt("vertical").optString();

        HorizontalPosition hPosition = null;
        for (HorizontalPosition pos : HorizontalPosition.values()) {
            // Lower-casing with Locale.ROOT keeps matching independent of the device language, so
            // an input of "CENTER" matches a constant whose value is "center" in any locale.
            if (pos.value.equals(horizontalValue.toLowerCase(Locale.ROOT))) {
                hPosition = pos;
                break;
            }
        }
        if (hPosition == null) {
            throw new JsonException(StringFormatter.concat("Unknown HorizontalPosition value: ", horizontalValue));
        }

        VerticalPosition vPosition = null;
        VerticalPosition[] valuesV = VerticalPosition.values();
        int iV = 0;
        int jV = valuesV.length;

        // Same linear search as the horizontal loop above, written as an index loop; iV stops at
        // the first match or at jV.
        while (true) {
            if (iV >= jV) {
                break;
            }

            VerticalPosition pos = valuesV[iV];
            if (pos.value.equals(verticalValue.toLowerCase(Locale.ROOT))) {
                vPosition = pos;
                break;
            }

            ++iV;
        }

        if (vPosition == null) {
            throw new JsonException(StringFormatter.concat("Unknown VerticalPosition value: ", verticalValue));
        } else {
            // Because the first argument is an int, this binds to the (int, Object, Object)
            // constructor, giving kind 11 with first as horizontal and second as vertical.
            return new StateHolder(11, hPosition, vPosition);
        }
    }

    /**
     * Produces a kind 12 holder whose first is the shapes in JSON order and whose second is the
     * parsed text appearance; an empty or absent shapes list yields an empty List, not null.
     */
    public static StateHolder parseShapes(JsonMap json) throws JsonException {
        JsonList shapesJson = json.opt("shapes").optList();
        JsonMap textAppearanceJson = json.opt("text_appearance").optMap();
        List<Shape> shapes = new ArrayList<>();

        // Any JsonException from Shape.fromJson propagates and aborts the whole parse, so one bad
        // shape fails the entire holder.
        for (int shape = 0; shape < shapesJson.size(); shape++) {
            shapes.add(Shape.fromJson(shapesJson.get(shape).optMap()));
        }

        return new StateHolder(12, shapes, TextAppearance.fromJson(textAppearanceJson));
    }

    /**
     * Coerces both values to strings and wraps them in a kind 14 size holder; toString prints such
     * a holder as "Size { width=..., height=... }".
     */
    public static StateHolder parseSize(JsonMap json) throws JsonException {
        String widthJson = json.opt("width").coerceString();
        String heightJson = json.opt("height").coerceString();
        // coerceString yields null when a value cannot be coerced, so a missing width or height is
        // rejected here instead of reaching the String constructor.
        if (widthJson != null && heightJson != null) {
            return new StateHolder(widthJson, heightJson);
        } else {
            throw new JsonException("Size requires both width and height!");
        }
    }

    /**
     * Sides 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END. Each padding value goes
     * through ViewModelUtils.dpToPx with the Context in second and is truncated to an int margin.
     * A null padding leaves existing margins untouched.
     */
    public void applyPadding(int id, Padding padding) {
        if (padding != null) {
            ((ConstraintSet) this.first).setMargin(id, 3, (int) ViewModelUtils.dpToPx(padding.top, (Context) this.second));
            ((ConstraintSet) this.first).setMargin(id, 4, (int) ViewModelUtils.dpToPx(padding.bottom, (Context) this.second));
            ((ConstraintSet) this.first).setMargin(id, 6, (int) ViewModelUtils.dpToPx(padding.start, (Context) this.second));
            ((ConstraintSet) this.first).setMargin(id, 7, (int) ViewModelUtils.dpToPx(padding.end, (Context) this.second));
        }
    }

    /**
     * Reads the persisted installation JSON in 16 KB chunks into memory, then copies each key into
     * a builder. Missing keys fall back to null strings and zero numbers.
     */
    public InstallationEntry readInstallation() {
        ByteArrayOutputStream myInstallation = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];

        JSONObject json;
        try {
            try (FileInputStream stream = new FileInputStream(this.getInstallationFile())) {
                while (true) {
                    // A negative count marks end of file; only then is the collected text parsed,
                    // so a file of several chunks is parsed as one string.
                    int read = stream.read(buffer, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(myInstallation.toString());
                        break;
                    }

                    myInstallation.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException error) {
            // A missing file, an I/O error or malformed JSON all lead here, so the entry is built
            // from defaults: status ordinal 0 and null Fid and tokens.
            json = new JSONObject();
        }

        String sfid = json.optString("Fid", null);
        int rawStatus = json.optInt("Status", 0);
        String sauthToken = json.optString("AuthToken", null);
        String srefreshToken = json.optString("RefreshToken", null);
        long stokenExpiryEpochSeconds = json.optLong("TokenCreationEpochInSecs", 0L);
        long sexpiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String sfisError = json.optString("FisError", null);
        int diff = InstallationEntry.DEFAULT_FLAG;
        FragmentSearchResultBinding builder = new FragmentSearchResultBinding(12);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = sfid;
        // Status is stored as an enum ordinal by writeInstallation, so the order of
        // RegistrationStatus constants must stay stable for stored files to round-trip.
        builder.setRegistrationStatus(RegistrationStatus.values()[rawStatus]);
        builder.authToken = sauthToken;
        builder.refreshToken = srefreshToken;
        builder.tokenCreationEpochInSecs = stokenExpiryEpochSeconds;
        builder.expiresInSecs = sexpiresInSecs;
        builder.fisError = sfisError;
        return builder.build();
    }

    /**
     * Takes an exclusive lock on generatefid.lock in the app files directory and returns a kind 2
     * holder with first as the channel and second as the lock; callers pass it to releaseFileLock
     * when done.
     */
    public static StateHolder acquireFileLock(Context ctx) {
        Object fileChannel = null;
        Object fileLock = null;

        try {
            File lockFile = new File(ctx.getFilesDir(), "generatefid.lock");
            RandomAccessFile lockedFile = new RandomAccessFile(lockFile, "rw");
            fileChannel = lockedFile.getChannel();
            // FileChannel.lock() blocks until no other process holds the lock, so this call can
            // wait indefinitely while another process works.
            fileLock = ((FileChannel) fileChannel).lock();
            return new StateHolder(2, fileChannel, fileLock);
        } catch (Error | IOException | OverlappingFileLockException error) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
            if (fileLock != null) {
               try {
                   ((FileLock) fileLock).release();
              } catch (IOException e) {

               }
            }

            if (fileChannel != null) {
                try {
                    ((FileChannel) fileChannel).close();
                } catch (IOException e) {

                }
            }

            // A null result means the lock was not taken; callers must check for null before
            // calling releaseFileLock.
            return null;
        }
    }

    /**
     * The lock is released before its channel is closed, mirroring acquisition. An IOException is
     * only logged, so callers cannot tell whether release succeeded.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException error) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", error);
        }

    }

    /**
     * mSize is a kind 14 holder with the width Dimension in first and the height Dimension in
     * second, and this holder must be a kind 15 layout builder. A null mSize changes nothing.
     */
    public void applyDimensions(StateHolder mSize, int id) {
        if (mSize != null) {
            // Ordinal 0 wraps content, 1 is a fraction of the parent, 2 is a dp value.
            Dimension pWidth = (Dimension) mSize.first;
            switch (((SizeType) pWidth.b).ordinal()) {
                case 0:
                    ((ConstraintSet) this.first).getConstraint(id).layout.mWidth = -2;
                    break;
                case 1:
                    // A fraction of exactly 1.0 sets mWidth to 0, ConstraintLayout's
                    // match-constraint size, instead of a percent; for example 0.5 stores
                    // widthPercent 0.5 and leaves mWidth alone.
                    if (pWidth.k() == 1.0F) {
                        ((ConstraintSet) this.first).getConstraint(id).layout.mWidth = 0;
                    } else {
                        ((ConstraintSet) this.first).getConstraint(id).layout.widthPercent = pWidth.k();
                    }
                    break;
                // No default branch, so an ordinal outside 0 to 2 leaves the width as it was.
                case 2:
                    ((ConstraintSet) this.first).getConstraint(id).layout.mWidth = (int) ViewModelUtils.dpToPx(pWidth.l(), (Context) this.second);
            }

            // Height follows the same three cases as width, writing mHeight and heightPercent.
            Dimension pHeight = (Dimension) mSize.second;
            switch (((SizeType) pHeight.b).ordinal()) {
                case 0:
                    ((ConstraintSet) this.first).getConstraint(id).layout.mHeight = -2;
                    break;
                case 1:
                    if (pHeight.k() == 1.0F) {
                        ((ConstraintSet) this.first).getConstraint(id).layout.mHeight = 0;
                    } else {
                        ((ConstraintSet) this.first).getConstraint(id).layout.heightPercent = pHeight.k();
                    }
                    break;
                case 2:
                    ((ConstraintSet) this.first).getConstraint(id).layout.mHeight = (int) ViewModelUtils.dpToPx(pHeight.l(), (Context) this.second);
            }
        }

    }

    /**
     * first holds a provider Class and second an expected token string. When the check on
     * airship.i passes and a provider exists, pushManager.l() always runs; pushManager.k() runs
     * first only when the provider class matches and the stored registration token differs from
     * the expected one.
     */
    @Override
    public void onAirshipReady(UAirship airship) {
        com.urbanairship.push.j_2 pushManager = airship.i;
        Class newClass = (Class) first;
        String expected = (String) second;
        if (pushManager.p.e(new int[]{4})) {
            PushProvider provider = pushManager.y;
            if (provider != null) {
                if (newClass != null && provider.getClass().equals(newClass)) {
                    String existing = pushManager.l.h("com.urbanairship.push.REGISTRATION_TOKEN_KEY");
                    // A null expected token skips the comparison, so pushManager.k() is never
                    // called in that case.
                    if (expected != null && !ErrorLogger.areEqual(expected, existing)) {
                        pushManager.k();
                    }
                }

                pushManager.l();
            }
        }
    }

    /**
     * Kind 27 finishes a dispatch: it drops the drained events from the pending queue and maps a
     * fresh DispatchState with the response. Any other kind builds a config pipeline.
     */
    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 27: {
                DispatchResponse cfgResult = (DispatchResponse) arg;
                Preconditions.checkNotNull(cfgResult, "response");
                EventDispatcher iomb = (EventDispatcher) first;
                Logger2.forTag(iomb.tag).debug("Dispatching done, response: %s", cfgResult);
                EventQueue queue = iomb.queue;
                Iterable drainedEvents = (List) second;
                Preconditions.checkNotNullValue(drainedEvents, "drainedEvents");
                PendingEventQueue pending = (PendingEventQueue) queue;
                // Each event in second is removed from the pending collection, so events
                // dispatched in this batch are not sent again; events queued after the drain stay
                // pending.
                for (StandardProcessedEvent event : (Iterable<StandardProcessedEvent>) drainedEvents) {
                    pending.pending.remove(event);
                }

                DispatchState state = new DispatchState();
                Single scoped = Single.just(state);
                MultiDelegate mapper = new MultiDelegate(cfgResult, 26);
                // The returned Single emits the new DispatchState passed through a MultiDelegate
                // built from the response with tag 26.
                return scoped.map(mapper);
            }
            // Here first and second hold the values used to build the two sources; the boolean
            // argument is unboxed, so a null argument throws.
            default: {
                boolean enabled = (boolean) arg;
                de.daltalix.lib.iomb.measurements.iomb.processor.b_2 outer = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) first;

                Single pipeline = outer.e.a((de.daltalix.lib.iomb.measurements.iomb.config.a_2) second);
                ConfigSource ecfg = outer.d;
                de.daltalix.lib.iomb.measurements.iomb.config.a_2 cfg = (de.daltalix.lib.iomb.measurements.iomb.config.a_2) second;
                Preconditions.checkNotNull(cfg, "configData");
                // fromCallable defers the work until subscription, so nothing runs for this source
                // unless the zipped Single is subscribed.
                Single pathToSource = Single.fromCallable(new com.airbnb.lottie.f_2(6, cfg, ecfg));
                ScopedFactory combiner = ScopedFactory.EMPTY_HOLDER;
                MultiDelegate zipper = new MultiDelegate(combiner, 29);
                SingleSource[] sources = {pipeline, pathToSource};
                // zipArray waits for both sources and combines their results through the
                // MultiDelegate with tag 29; an error from either source fails the zipped Single.
                return Single.zipArray(zipper, sources);
            }
        }

    }

    /**
     * Returns the error body's media type as text, or an empty string when there is no response,
     * no error body or no content type.
     */
    @Override
    public String getContentType() {
        return second != null && ((Response)second).errorBody() != null && ((Response)second).errorBody().contentType() != null ? ((Response)second).errorBody().contentType().toString() : "";
    }

    /**
     * A stored Throwable wins; otherwise the response message is used, or the numeric status when
     * Strings.hasText rejects the message, and an empty string when there is neither.
     */
    @Override
    public String getErrorMessage() {
        if (first != null) {
            return ((Throwable)first).getMessage();
        } else {
            StringBuilder log = new StringBuilder();
            if (second != null) {
                if (Strings.hasText(((Response)second).message())) {
                    log.append(((Response)second).message());
                } else {
                    // For example, a 404 response with a blank message yields the text "404".
                    log.append(((Response)second).code());
                }
            }
            return log.toString();
        }
    }

    /**
     * True only for a received response that retrofit marks unsuccessful, meaning a status outside
     * 200 to 299, and only when no Throwable is present.
     */
    @Override
    public boolean isHttpError() {
        return first == null && second != null && !((Response)second).isSuccessful();
    }

    /**
     * Only an IOException, or a subclass, counts as a network failure; any other stored Throwable
     * returns false.
     */
    @Override
    public boolean isNetworkError() {
        return first != null && ((Throwable) first) instanceof IOException;
    }

    /**
     * Decodes the whole error body as UTF-8. A read failure gives an empty string, and a missing
     * response or body also gives an empty string.
     */
    @Override
    public String getErrorBody() {
        if (second != null && ((Response)second).errorBody() != null) {
            try {
                // bytes() consumes the OkHttp response body, which can be read only once, so
                // repeated calls should not expect the same text.
                return new String(((Response)second).errorBody().bytes(), "UTF-8");
            } catch (UnsupportedEncodingException encodingError) {
                throw new AssertionError("UTF-8 must be supported");
            } catch (IOException readError) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Counting down the latch in first releases a thread waiting in await(); once the count
     * reaches zero, further changes have no effect.
     */
    @Override
    public void onChange(Snapshot instance, Snapshot target) {
        ((CountDownLatch) first).countDown();
    }

    /**
     * Passes the Boolean through unchanged and logs the event in second when it is false. A null
     * argument throws on unboxing.
     */
    @Override
    public boolean test(Object arg) {
        if (!(Boolean) arg) {
            Event piomb = (Event) second;
            de.daltalix.lib.iomb.measurements.iomb.processor.b_2 outer = (de.daltalix.lib.iomb.measurements.iomb.processor.b_2) first;
            Logger2.forTags(true, new String[]{outer.h}).info("Discarding event, not enabled in config: %s", piomb);
        }

        return (boolean) arg;
    }

    /**
     * Returns -1 when no response exists, such as for a holder built from a Throwable.
     */
    @Override
    public int getStatus() {
        return second != null ? ((Response)second).code() : -1;
    }

    /**
     * Returns the request URL of the raw response, or an empty string when the response, request
     * or URL is absent.
     */
    @Override
    public String getUrl() {
        return second != null && ((Response)second).raw().request() != null && ((Response)second).raw().request().url() != null ? ((Response)second).raw().request().url().toString() : "";
    }

    /**
     * For a view-binding use, first must hold the BalloonAnchorOverlayView that serves as the
     * binding root.
     */
    @Override
    public View getRoot() {
        return (BalloonAnchorOverlayView) this.first;
    }

    /**
     * Kind 18 reports a direct open of a legacy in-app message's push. Any other kind treats the
     * result as a JavaScript string for a WebView.
     */
    @Override
    public void onResult(Object arg0) {
        String returned;
        switch (kind) {
            case 18:
                Boolean success = (Boolean) arg0;
                // Both null and false are ignored, so only an explicit true publishes the report.
                if (success != null && success) {
                    AirshipLog.debug("Clearing pending in-app message due to directly interacting with the message's push notification.");
                    PushMessage message = (PushMessage) this.first;
                    String messageId = message.getSendId();
                    com.bumptech.glide.i_2 resolution = JsonMap.newBuilder();
                    resolution.d("type", "direct_open");
                    JsonMap resolutionData = resolution.a();
                    // The report carries the push's send id and the "legacy-push" label, and its
                    // extras come from two JsonMap builders; it is published through the analytics
                    // of the handler in second.
                    InAppResolutionReport report = new InAppResolutionReport(messageId, "legacy-push");
                    com.bumptech.glide.i_2 wrapper = JsonMap.newBuilder();
                    wrapper.e("resolution", resolutionData);
                    report.extras = wrapper.a();
                    report.publish(((LegacyInAppHandler) this.second).owner.analytics);
                }

                return;
            // first is a MultiDelegate whose target is a WeakReference to a WebView, so a WebView
            // that has already been collected is skipped.
            default:
                returned = (String) arg0;
                if (returned != null) {
                    MultiDelegate widget = (MultiDelegate) this.first;
                    WebView webView = (WebView) ((WeakReference) widget.target).get();
                    // A null result string or a cleared reference leaves the page untouched, and
                    // the script's result callback is null, so its return value is discarded.
                    if (webView != null) {
                        webView.evaluateJavascript(returned, null);
                    }
                }

        }
    }

    /**
     * Sets the schedule type to "actions" before inserting, so every migrated row is stored as an
     * action schedule together with its trigger list through the ScheduleDao in first.
     */
    @Override
    public void onMigrate(ScheduleEntity schedule, ArrayList list) {
        schedule.scheduleType = "actions";
        AirshipLog.verbose("Saving migrated action schedule: %s triggers: %s", schedule, list);
        ScheduleDao dao = (ScheduleDao) first;
        dao.insert(schedule, list);
    }

    /**
     * Gson's UnsafeAllocator creates an instance of the Class in first without running any
     * constructor, so fields keep JVM defaults and field initializers never run.
     */
    @Override
    public Object construct() {
        try {
            return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance((Class<?>) this.first);
        } catch (Exception error) {
            throw new RuntimeException("Unable to create instance of " + this.first + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", error);
        }
    }

    /**
     * Lets the view handle the insets first, then forwards them to each child of the layout view
     * in second and shifts the margins of children that do not take the insets themselves. first
     * is a kind 15 layout builder.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat compat = ViewCompat.onApplyWindowInsets(view, windowInsets);
        // Type mask 7 is statusBars, navigationBars and captionBar combined, the same set as
        // WindowInsetsCompat.Type.systemBars().
        Insets tappedState = compat.getInsets(7);
        WindowInsetsCompat compatState = compat;

        // When the view already consumed the insets, or there are no system bar insets, children
        // get nothing and CONSUMED is returned.
        if (!compatState.isConsumed() && !tappedState.equals(Insets.NONE)) {
            boolean shouldLayout = false;

            for(int i = 0; i < ((com.urbanairship.android.layout.view.d_2)this.second).getChildCount(); ++i) {
                ViewGroup child = (ViewGroup) ((com.urbanairship.android.layout.view.d_2)this.second).getChildAt(i);
                // When the per-id lookup on the layout view returns true, the child gets the full
                // insets and its margins are left alone.
                if (((com.urbanairship.android.layout.view.d_2)this.second).W.get(child.getId(), false)) {
                    ViewCompat.dispatchApplyWindowInsets(child, compat);
                } else {
                    int left = tappedState.left;
                    int top = tappedState.top;
                    int right = tappedState.right;
                    int bottom = tappedState.bottom;
                    // Other children receive insets reduced by the system bars, so their content
                    // does not pad for space that the margins below already cover.
                    ViewCompat.dispatchApplyWindowInsets(child, compatState.inset(left, top, right, bottom));
                    Padding padding = (Padding)((com.urbanairship.android.layout.view.d_2)this.second).a0.get(child.getId());
                    StateHolder holder = (StateHolder) this.first;
                    int id = child.getId();
                    // With no stored padding for the child, zero padding is used and the margins
                    // equal the raw insets.
                    if (padding == null) {
                        padding = new Padding(0, 0, 0, 0);
                    }
                    // Margins grow by the system bar insets the child does not consume itself.
                    ((ConstraintSet) holder.first).setMargin(id, 3, (int) ViewModelUtils.dpToPx(padding.top, (Context) holder.second) + top);
                    ((ConstraintSet) holder.first).setMargin(id, 4, (int) ViewModelUtils.dpToPx(padding.bottom, (Context) holder.second) + bottom);
                    ((ConstraintSet) holder.first).setMargin(id, 6, (int) ViewModelUtils.dpToPx(padding.start, (Context) holder.second) + left);
                    ((ConstraintSet) holder.first).setMargin(id, 7, (int) ViewModelUtils.dpToPx(padding.end, (Context) holder.second) + right);
                    shouldLayout = true;
                }
            }

            // ConstraintSet are applied once, after the loop, and only when at least one child's
            // margins changed.
            if (shouldLayout) {
                ((ConstraintSet) ((StateHolder) this.first).first).applyTo((com.urbanairship.android.layout.view.d_2)this.second);
            }

            // Returns the insets minus the system bars, so ancestors and siblings further along do
            // not apply them a second time.
            return compatState.inset(tappedState.left, tappedState.top, tappedState.right, tappedState.bottom);
        } else {
            return WindowInsetsCompat.CONSUMED;
        }
    }

    /**
     * Adds to overallDroppedEvents in the stats JSON in first, treating a missing count as 0, then
     * writes the whole object to disk. For example, a stored 5 plus 3 dropped events stores and
     * writes 8.
     */
    public void addDroppedEvents(long addedDropCount) {
        String logMsg = "Add " + addedDropCount + " dropped events";
        Context appContext = InfoLog.context;
        if (IolSession.debugMode) {
            Log.d("DaltaLix", logMsg);
        }
        long newDroppedTotal = ((JSONObject)this.first).optLong("overallDroppedEvents", 0L) + addedDropCount;

        // If put fails, the error is only logged and the unchanged JSON is still written below.
        try {
            ((JSONObject)this.first).put("overallDroppedEvents", newDroppedTotal);
        } catch (JSONException jsonError) {
            InfoLog.logError(jsonError + " when incrementing overallDroppedEvents: " + jsonError.getMessage());
        } catch (Exception error) {
            InfoLog.logError(error + " when incrementing overallDroppedEvents: " + error.getMessage());
        }

        Context context = (Context)this.second;
        JSONObject data = (JSONObject)this.first;

        // The directory is created when missing so that the write below has a parent; mkdirs also
        // creates intermediate directories.
        File daltalix = new File(context.getFilesDir(), "daltalix");
        if (!daltalix.exists()) {
            daltalix.mkdirs();
        }

        File file = new File(daltalix, "9373037302820");
        // The full JSON replaces the file's contents on every call, so each update costs a full
        // rewrite.
        Navigation.writeFile(file, data.toString());
    }

    /**
     * Loads the stats JSON written by addDroppedEvents into a kind 26 holder, with first as the
     * JSON and second as the Context. Any failure gives a holder with an empty JSONObject.
     */
    public static StateHolder loadIolStats(Context context) {
        FileInputStream fisNullable = null;
        JSONObject stats = null;

        try {
            File daltalix = new File(context.getFilesDir(), "daltalix");
            File file = new File(daltalix, "9373037302820");

            fisNullable = new FileInputStream(file);

            Scanner sc = new Scanner(fisNullable);
            // The \A delimiter makes the single next() call return the whole file as one token.
            sc.useDelimiter("\\A");

            String data;
            // An empty file makes next() throw NoSuchElementException, which the generic catch
            // logs, ending in the empty-stats fallback.
            String content = sc.next();
            data = content;

            if (data.length() > 0) {
                // Parsing happens only when Navigation.verifyChecksum accepts the content; a
                // rejected file is logged and discarded.
                if (Navigation.verifyChecksum(file, data)) {
                    try {
                        stats = (JSONObject)new JSONTokener(data).nextValue();
                        return new StateHolder(context, stats, 26);
                    } catch (JSONException parseError) {
                        InfoLog.logError(parseError + " when parsing iol stats(" + file.getName() + "):" + parseError.getMessage());
                    } catch (Exception error) {
                        InfoLog.logError(error + " when parsing iol stats(" + file.getName() + "):" + error.getMessage());
                    }
                } else {
                    InfoLog.logError("CRC check on iol stats(" + file.getName() + ") failed! Discarding corrupted events!");
                }
            }
        } catch (FileNotFoundException notFound) {
        } catch (Exception readError) {
            // A missing file is silent and expected on first run, while any other read error is
            // logged; both reach the fallback.
            InfoLog.logError(readError + " when reading iol stats: " + readError.getMessage());
        } finally {
            // The stream is closed on every path, including the early return with parsed stats.
            if (null != fisNullable) {
                try {
                    fisNullable.close();
                } catch (IOException closeError) {
                    com.google.android.play.core.appupdate.b_2.g(closeError + " while closing IOLStats inputstream");
                }
            }
        }

        // Reached for a missing, empty, unverified or unparsable file, so callers always receive a
        // usable holder.
        return new StateHolder(context, new JSONObject(), 26);
    }

    /**
     * Used by factories that pass an int literal first, such as kind 2 for locks, 11 for positions
     * and 12 for shapes.
     */
    public StateHolder(int value,Object first, Object second) {
        this.kind = value;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 25 API error holder with no Response, so getStatus returns -1 and isNetworkError
     * depends on whether the Throwable is an IOException.
     */
    public StateHolder(Throwable t) {
        this.kind = 25;
        this.first = t;
    }

    /**
     * Sets only second and the given kind; first stays null.
     */
    public StateHolder(Object servicesPackage, int x) {
        this.kind = x;
        this.second = servicesPackage;
    }

    /**
     * Kind 4 pairs the AuthConfig with a synchronized HashMap, so single map calls are thread
     * safe, but iterating it still requires holding the map's lock.
     */
    public StateHolder(AuthConfig authSet) {
        this.kind = 4;
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = authSet;
    }

    /**
     * Kind 15 layout builder used by applyPadding, applyDimensions, setConstraints,
     * resetConstraints and onApplyWindowInsets.
     */
    public StateHolder(Context context) {
        this.kind = 15;
        this.second = context;
        this.first = new ConstraintSet();
    }

    /**
     * Kind 14 size holder; first holds the width and second the height, each built by Dimension.t
     * from the given string.
     */
    public StateHolder(String width, String height) {
        super();
        this.kind = 14;
        this.first = Dimension.t(width);
        this.second = Dimension.t(height);
    }

    /**
     * Kind 19 builds an image loader backed by a nested kind 20 cache holder; kind 20 builds the
     * cache itself; any other value falls back to a kind 15 layout builder.
     */
    public StateHolder(Context context, int kind) {
        this.kind = kind;
        if (kind == 19) {
            this.first = new WeakHashMap();
            this.second = new StateHolder(context, 20);
        } else if (kind == 20) {
            this.second = context.getApplicationContext();
            // The cache size is an eighth of the heap, capped at 10485760 bytes; for example, a
            // 256 MiB heap gives 32 MiB, which the cap reduces to 10 MiB.
            long maxDiskSize = Math.min(10485760L, Runtime.getRuntime().maxMemory() / 8L);
            this.first = new ImageCache(this, (int)maxDiskSize, 1);
        } else {
            this.kind = 15;
            this.second = context;
            this.first = new ConstraintSet();
        }
    }

    /**
     * Only kind 6 fills the slots, pairing a Slot with a MultiDelegate around it; every other kind
     * leaves first and second null.
     */
    public StateHolder(int kind) {
        this.kind = kind;
        if (kind != 6) {
            return;
        }
        Slot slot = new Slot(9);
        this.first = slot;
        this.second = new MultiDelegate(slot, 14);
    }

    /**
     * Connects the view's left side (1) and right side (2) horizontally. An id of 0, the
     * ConstraintSet parent id, links to the parent's same side; any other id links to that view's
     * facing side, with dp margins converted through dpToPx.
     */
    public void setConstraints(int viewId, int leftId, int rightId, int leftMargin, int rightMargin) {
        ((ConstraintSet)this.first).connect(viewId, 1, leftId, leftId == 0 ? 1 : 2, (int)ViewModelUtils.dpToPx(leftMargin, (Context)this.second));
        ((ConstraintSet)this.first).connect(viewId, 2, rightId, rightId == 0 ? 2 : 1, (int)ViewModelUtils.dpToPx(rightMargin, (Context)this.second));
        // Neighbours are linked back to this view with zero margin, so each pair is constrained in
        // both directions as in a chain.
        if (leftId != 0) {
            ((ConstraintSet)this.first).connect(leftId, 2, viewId, 1, 0);
        }

        if (rightId != 0) {
            ((ConstraintSet)this.first).connect(rightId, 1, viewId, 2, 0);
        }

    }

    /**
     * Pins left, right, top and bottom to the matching sides of the parent (id 0) with zero
     * margins, centring the view when its size is fixed.
     */
    public void resetConstraints(int id) {
        ConstraintSet cs = (ConstraintSet)this.first;
        cs.connect(id, 1, 0, 1, 0);
        cs.connect(id, 2, 0, 2, 0);
        cs.connect(id, 3, 0, 3, 0);
        cs.connect(id, 4, 0, 4, 0);
    }

    public boolean getBooleanAttr(String attrName, boolean defaultValue) {
        int attrResId = ((AttributeSet)this.second).getAttributeResourceValue((String)null, attrName, 0);
        return attrResId != 0 ? ((Context)this.first).getResources().getBoolean(attrResId) : ((AttributeSet)this.second).getAttributeBooleanValue((String)null, attrName, defaultValue);
    }

    /**
     * A color resource reference resolves through ContextUtils.getColor; otherwise the literal
     * string is parsed and an empty value gives the default.
     */
    public int getColorAttr(int defaultColor, String attrName) {
        int attrResId = ((AttributeSet)this.second).getAttributeResourceValue((String)null, attrName, 0);
        if (attrResId != 0) {
            return ContextUtils.getColor((Context)this.first, attrResId);
        } else {
            String attrValue = this.getStringAttr(attrName);
            // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on
            // any other text.
            return ErrorLogger.isEmpty(attrValue) ? defaultColor : Color.parseColor(attrValue);
        }
    }

    /**
     * A non-empty value that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getIntAttr(String attrName, int defaultValue) {
        String attrValue = this.getStringAttr(attrName);
        return ErrorLogger.isEmpty(attrValue) ? defaultValue : Integer.parseInt(attrValue);
    }

    /**
     * Returns a string resource when the attribute references one, otherwise the raw attribute
     * text, which may be null when the attribute is absent.
     */
    public String getStringAttr(String attrName) {
        int attrResId = ((AttributeSet)this.second).getAttributeResourceValue((String)null, attrName, 0);
        return attrResId != 0 ? ((Context)this.first).getString(attrResId) : ((AttributeSet)this.second).getAttributeValue((String)null, attrName);
    }

    /**
     * Lazily builds and caches the installation file path in first; second must be the
     * FirebaseApp.
     */
    public File getInstallationFile() {
        if ((File)this.first == null) {
            // Double-checked locking ensures the path is built once even when several threads ask
            // for it together.
            synchronized(this) {
                if ((File)this.first == null) {
                    // getApplicationContext() fails for a deleted app, as the check before the file read.
                    ((FirebaseApp)this.second).getApplicationContext();
                    File filesDir = ((FirebaseApp)this.second).getApplicationContext().getFilesDir();
                    // The persistence key gives each FirebaseApp its own file, named like
                    // PersistedInstallation.<key>.json.
                    String fileName = "PersistedInstallation." + ((FirebaseApp)this.second).getPersistenceKey() + ".json";
                    this.first = new File(filesDir, fileName);
                }
            }
        }

        return (File)this.first;
    }

    /**
     * Serializes the entry under the same keys that readInstallation reads, writes it to a temp
     * file and renames it over the persisted file. JSON and I/O errors end the method without
     * reporting.
     */
    public void writeInstallation(InstallationEntry installationEntry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", installationEntry.fid);
            // Stored as an ordinal, matching the values()[rawStatus] lookup in readInstallation.
            json.put("Status", installationEntry.registrationStatus.ordinal());
            json.put("AuthToken", installationEntry.authToken);
            json.put("RefreshToken", installationEntry.refreshToken);
            json.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installationEntry.expiresInSecs);
            json.put("FisError", installationEntry.fisError);

            FirebaseApp installations = (FirebaseApp)this.second;
            installations.getApplicationContext();
            // The temp file is created in the same files directory, so the rename stays on one
            // filesystem.
            File tmpFile = File.createTempFile("PersistedInstallation", "tmp", installations.getApplicationContext().getFilesDir());
            try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                fos.write(json.toString().getBytes("UTF-8"));
            }
            File persistedFile = this.getInstallationFile();
            // Renaming only after the write completes keeps readers from seeing a partly written
            // file; if the rename fails, the IOException is caught below and the new data is not
            // persisted.
            if (!tmpFile.renameTo(persistedFile)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException jsonError) {
        } catch (IOException ioError) {
        }

    }

    /**
     * Cancels any earlier load tracked for the same ImageView, then starts a new one and tracks it
     * in the WeakHashMap in first, so entries vanish once the view is collected.
     */
    public void loadImage(Context context, ImageView view, ImageRequestOptions request) {
        ImageLoadTask current = (ImageLoadTask)((Map)this.first).remove(view);
        if (current != null) {
            Reference viewRef = current.viewRef;
            View target = (ImageView) viewRef.get();
            if (target != null && current.preDrawListener != null) {
                target.getViewTreeObserver().removeOnPreDrawListener(current.preDrawListener);
                // The weak reference is cleared only after its pre-draw listener is removed; the
                // earlier task is cancelled in every case.
                viewRef.clear();
            }
            current.cancelable.cancel();
        }

        // The nested kind 20 holder in second supplies the cache, and the task is stored before
        // execute() so that a later call for the same view can cancel it.
        ImageLoadTask loader = new ImageLoadTask(this, context, (StateHolder)this.second, view, request, request);
        ((Map)this.first).put(view, loader);
        loader.execute();
    }

    /**
     * Only size holders (kind 14) print their dimensions; every other kind uses Object's default
     * text.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 14:
                return "Size { width=" + (Dimension)this.first + ", height=" + (Dimension)this.second + " }";
            default:
                return super.toString();
        }
    }
}
