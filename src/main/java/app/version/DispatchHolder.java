/*
 * Each constructor fixes kind and what value holds, and every callback method casts value to the
 * type it expects. Only accept and get read kind, each choosing between two behaviours; the other
 * methods assume value already has their type. The int constructor builds value itself, by default
 * a HashSet that getVersions and LibraryVersionContainer.describe lock on and read. The static
 * generateQueryInfo stands apart and uses no instance state.
 */
package app.version;

import an.ClientBinder;
import an.ClientBinderImpl;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.media.AudioAttributesCompat;
import androidx.viewpager2.widget.PageAwareAccessibilityProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.s_2;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.d9_2;
import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.ads.jd_2;
import com.google.android.gms.internal.ads.me_2;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.sm_2;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.cast.zzbw;

import app.handler.Helper;
import app.handler.ChangeListener;

import h1.Notifier;

import h6.NowPlayingUpdateTask;

import app.view.MenuCallback;
import app.view.EpisodeProgressTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import r4.ProgressSource;

import app.bridge.AppComponent;
import app.bridge.BridgeListener;
import app.bridge.Settings2;
import app.bridge.MessageData;

import v4.ByteConverter;
import v4.RequestContext;
import v4.FrameCallback;
import v4.ImageHostAdapter;
import v4.ImageHost;
import v4.Destroyable;

import gms.api.internal.PlaybackRequest;

import w7.PlaybackTask;

import z0.PlayerHolder;

import appset.AppSetClient;
import appset.AppSetService;
import appset.AppSetIdCallbackStub;
import appset.Constants;

/**
 * Holds a single target object and serves the implemented callbacks; which
 * callback applies is chosen by the kind passed at construction.
 */
public final class DispatchHolder implements MenuCallback, ChangeListener, PlayerHolder, Notifier, i5.ValueSupplier,
        ByteConverter, Destroyable, FrameCallback, DataRewinder, c5_2, SessionManagerListener,
        PlaybackRequest, zza, BridgeListener {
    /**
     * Volatile, so a reference written by one thread is seen by others.
     */
    public static volatile DispatchHolder instance;
    public final int kind;
    public Object value;

    public DispatchHolder() {
        // kind 14 leaves value null.
        kind = 14;
    }

    public DispatchHolder(ExpandedControllerActivity activity) {
        kind = 24;
        value = activity;
    }

    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        value = target;
    }

    public DispatchHolder(MediaInfo info) {
        kind = 23;
        value = new MediaQueueItem(info, null);
    }

    public DispatchHolder(MessageData data) {
        kind = 28;
        com.urbanairship.util.b_2.q(data);
        value = data;
    }

    public DispatchHolder(JSONObject json) throws JSONException {
        kind = 23;
        value = new MediaQueueItem(json);
    }

    public DispatchHolder(int kind) {
        this.kind = kind;
        // 7 gives an audio-attributes builder, 8 gives Registry(0), 12 gives an async handler on
        // the main looper, and every other kind gives an empty HashSet; new DispatchHolder(3)
        // therefore holds a HashSet.
        if (kind != 7) {
            if (kind != 8) {
                if (kind != 12) {
                    value = new HashSet<>();
                    return;
                }
                value = c7.Handlers.createAsync(Looper.getMainLooper());
                return;
            }
            value = new h2.Registry(0);
            return;
        }
        int marker = AudioAttributesCompat.b;
        // API 26 and later get the Api26 builder; older releases get the legacy builder.
        if (Build.VERSION.SDK_INT >= 26) {
            value = new c2.AttributesBuilderApi26();
        } else {
            value = new t3.LegacyAttributesBuilder(8);
        }
    }

    public DispatchHolder(ViewGroup group) {
        kind = 9;
        // The group's overlay is stored, not the group itself.
        value = group.getOverlay();
    }

    public DispatchHolder(Context context, GestureDetector.SimpleOnGestureListener listener) {
        kind = 5;
        value = new GestureDetector(context, listener, null);
    }

    public static void generateQueryInfo(Context context, AdRequest request, s4.QueryInfoCallback callback) {
        AdFormat format = AdFormat.BANNER;
        nd_2.a(context);
        // Both flags must be true to run Helper on the fq.a executor; otherwise the query runs
        // directly with the banner format.
        if ((Boolean) me_2.h.l()) {
            jd_2 flag = nd_2.q9;
            if ((Boolean) NowPlayingUpdateTask.instance.flags.get(flag)) {
                fq.a.execute(new Helper(context, request, callback));
                return;
            }
        }
        new sm_2(context, format, request.zza(), null, 0).M(callback);
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void accept(Object client, Object completion) {
        try {
            // kind 25 sends telemetry; any other kind requests the app set id.
            switch (this.kind) {
                case 25: {
                    Parcelable telemetryData = (TelemetryData) value;
                    f_2 gmsClient = (x6.TelemetryClient) client;
                    PlaybackTask task = (PlaybackTask) completion;
                    d9_2 service = (x6.TelemetryService) gmsClient.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.c);
                    int marker = k7.ParcelCodec.INIT_MARKER;
                    // The int 0 stands for a null Parcelable; 1 is followed by its fields.
                    if (telemetryData == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        telemetryData.writeToParcel(parcel, 0);
                    }
                    try {
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply is awaited and the task
                        // completes at once with null.
                        service.b.transact(1, parcel, null, 1);
                    } finally {
                        // The parcel is recycled even when transact throws.
                        parcel.recycle();
                    }
                    task.setResult(null);
                    return;
                }
                default: {
                    f_2 gmsClient = (AppSetClient) client;
                    PlaybackTask task = (PlaybackTask) completion;
                    AppSetService service = (AppSetService) gmsClient.getService();
                    Parcelable request = new com.google.android.gms.appset.zza(null, null);
                    // The task is completed later through this binder callback, not in this
                    // method.
                    AppSetIdCallbackStub callback = new AppSetIdCallbackStub(task);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int marker = Constants.INIT_MARKER;
                    parcel.writeInt(1);
                    request.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        // This call is synchronous; readException rethrows an exception the remote
                        // side reported.
                        service.remote.transact(1, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as RemoteException leave accept without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object get() {
        switch (kind) {
            // kind 15 builds a ProgressSource from the holder's two parts; any other kind returns
            // a fresh SHA-256 hasher on each call.
            case 15: {
                y0.DependencyHolder holder = (y0.DependencyHolder) value;
                return new ProgressSource((com.google.android.gms.common.g_2) holder.first, (f1.Component) holder.second);
            }
            default:
                try {
                    return new t4.DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms must provide SHA-256, so this is not normally reached.
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final void onCloseMenu(EpisodeProgressTask menu, boolean allMenusAreClosing) {
        ((AppCompatDelegateImpl) value).checkCloseActionMenu(menu);
    }

    @Override
    public final void cleanup() {}

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        // Only a null or empty origin reaches the logging call; any other origin runs validate and
        // then throws.
        if (!TextUtils.isEmpty(origin)) {
            ((AppComponent) ((Settings2) value).component).validate();
            throw null;
        }
        Settings2 settings = (Settings2) value;
        // Logs under origin "auto", stamped with the current wall-clock time.
        settings.logEventWithFlags("auto", name, params, true, true, System.currentTimeMillis());
    }

    @Override
    public final void f(zzamp error) {
        ((qq) value).b(error);
    }

    @Override
    public final Object rewindAndGet() {
        ((ByteBuffer) value).position(0);
        return (ByteBuffer) value;
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PageAwareAccessibilityProvider provider = (PageAwareAccessibilityProvider) value;
        // Targets one page back, so current item 3 gives 2; the provider's pager moves only when
        // user input is enabled, yet true is returned either way.
        int item = pager.getCurrentItem() - 1;
        ViewPager2 owner = provider.A;
        if (owner.mUserInputEnabled) {
            owner.setCurrentItemInternal(item, true);
        }
        return true;
    }

    @Override
    public final boolean onOpenSubMenu(EpisodeProgressTask menu) {
        Window.Callback callback = ((AppCompatDelegateImpl) value).getWindowCallback();
        if (callback != null) {
            // 108: the support action bar window feature
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final ImageHost build(RequestContext factory) {
        // Each call returns a new adapter that wraps this holder.
        return new ImageHostAdapter(this);
    }

    @Override
    public final DataFetcher buildFetcher(Uri uri) {
        // Builds a Glide fetcher that reads the uri through the stored ContentResolver.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) value, uri, 1);
    }

    public final Set getVersions() {
        // Returns a read-only view of the set from the int constructor, so callers cannot add to
        // it through the view.
        synchronized ((Set) value) {
            return Collections.unmodifiableSet((Set) value);
        }
    }

    public final void onBillingResponse(BillingResult billingResult, ArrayList list) {
        // Wraps the billing result and list and completes the stored binder with them.
        s_2 result = new s_2(billingResult, list);
        ((ClientBinderImpl) (ClientBinder) value).complete(result);
    }

    @Override
    public final int getWeight(Object entry) {
        return ((y0.FontEntry) entry).weight;
    }

    @Override
    public final void onSessionEnded(Session session, int error) {
        ((ExpandedControllerActivity) value).finish();
    }

    /**
     * This and the session callbacks after it do nothing.
     */
    @Override
    public final void onSessionEnding(Session session) {}

    @Override
    public final void onSessionResumeFailed(Session session, int error) {}

    @Override
    public final void onSessionResumed(Session session, boolean wasSuspended) {}

    @Override
    public final void onSessionResuming(Session session, String sessionId) {}

    @Override
    public final void onSessionStartFailed(Session session, int error) {}

    @Override
    public final void onSessionStarted(Session session, String sessionId) {}

    @Override
    public final void onSessionStarting(Session session) {}

    @Override
    public final void onSessionSuspended(Session session, int reason) {}

    @Override
    public final boolean isItalic(Object entry) {
        return ((y0.FontEntry) entry).italic;
    }

    @Override
    public final Object convert(byte[] bytes) {
        // Yields an InputStream, matching getDataClass.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final void zza(Bitmap bitmap) {
        // A null bitmap is ignored, so the current image stays.
        if (bitmap != null) {
            zzbw.zza((zzbw) value).setImageBitmap(bitmap);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable passes through; callers write
        // throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
