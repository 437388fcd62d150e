package ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.internal.ads.bo0;
import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.dh_2;
import com.google.android.gms.internal.ads.wj_2;

import de.calteto.android.data.inject.CoreApplication;

import adclient.AdClientFactory;
import adclient.AdClientRegistry;
import adclient.AdListenerWrapper;
import adclient.AdLoaderBuilder;
import adclient.AdLoaderBuilderTask;
import adclient.EmptyAdLoader;
import adclient.EmptyAdLoaderBuilder;
import app.ads.ReadyCallback;
import adlog.AdLog;
import logging.Logging;
import app.data.AppSettings;

import java.lang.ref.WeakReference;

/**
 * Loads custom format ads on demand. Subclasses handle the loaded ad.
 */
public abstract class CustomFormatAdLoader extends BaseAdLoader {

    public static final int DEFAULT_VALUE = 0;

    public final LoaderAdListener listener;
    public final ReadyCallback loadCallback;


    /**
     * loadCallback is nullable; the listener checks it before each use.
     */
    public CustomFormatAdLoader(@NonNull WeakReference<Context> contextRef,
                                @NonNull AppSettings appSettings,
                                @Nullable final ReadyCallback loadCallback) {
        super(contextRef, appSettings);

        this.loadCallback = loadCallback;
        this.listener = new LoaderAdListener(this);
    }


    public abstract void onAdReady(@NonNull Context context, @NonNull NativeCustomFormatAd nativeCustomFormatAd);


    /**
     * Builds a fresh AdLoader on every call. Empty or null appVersion and customParams are left
     * out of the targeting.
     */
    public final void loadAd(final String adTag, final String templateId, String customParams) {
        Logging.log.tag("e");
        Logging.log.debug("loadAd called with: tag = [%s], templateId = [%s]", adTag, templateId);

        final Context context = contextRef.get();
        com.urbanairship.util.b_2.r(context, "context cannot be null");

        final AdClientFactory clientFactory = AdClientRegistry.instance.clientFactory;
        final wj_2 adapterFactory = new wj_2();
        final AdLoaderBuilder adLoaderImpl =
                (AdLoaderBuilder) new AdLoaderBuilderTask(clientFactory, context, adTag, adapterFactory)
                        .create(context, false);

        final LoaderRef loadedRef = new LoaderRef(this);
        final LoaderRef clickRef = new LoaderRef(this);
        final bo0 formatListener = new bo0(7, loadedRef, clickRef);
        try {
            // The second listener is passed only when formatListener.c is set; otherwise null goes
            // in its place.
            adLoaderImpl.addCustomFormatListener(templateId, new dh_2(1, formatListener),
                    formatListener.c == null ? null : new ch_2(1, formatListener));
        }
        catch (RemoteException e) {
            AdLog.warn("Failed to add custom format ad listener", e);
        }

        try {
            adLoaderImpl.setAdListener(new AdListenerWrapper(listener));
        }
        catch (RemoteException e) {
            AdLog.warn("Failed to set AdListener.", e);
        }

        com.google.android.gms.ads.e_2 adLoader;
        try {
            adLoader = new com.google.android.gms.ads.e_2(context, adLoaderImpl.build());
        }
        catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            final EmptyAdLoader emptyAdLoader = new EmptyAdLoader(new EmptyAdLoaderBuilder());
            adLoader = new com.google.android.gms.ads.e_2(context, emptyAdLoader);
        }

        final AdManagerAdRequest.Builder builder = createAdRequestBuilder();
        final String appVersion =
                ((CoreApplication) contextRef.get().getApplicationContext()).getVersionName();

        Logging.log.tag("e");
        Logging.log.debug("addCustomTargeting with appVersion = [%s], customParams = [%s]",
                appVersion, customParams);
        // TextUtils.isEmpty covers both null and "", so these keys are never sent with an empty
        // value.
        if (!TextUtils.isEmpty(appVersion)) {
            builder.addCustomTargeting("app_version", appVersion);
        }
        if (!TextUtils.isEmpty(customParams)) {
            builder.addCustomTargeting("cust_params", customParams);
        }
        adLoader.b(builder.build_2());
    }


    /**
     * Returns null when the ad has no text for customKey.
     */
    public static String getTextOrNull(final NativeCustomFormatAd nativeCustomFormatAd,
                                       final String customKey) {
        final CharSequence text = nativeCustomFormatAd.getText(customKey);
        return text != null ? text.toString() : null;
    }
}
