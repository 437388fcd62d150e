/*
 * Each loadAd call builds an AdLoader for one custom format template. It wires LoaderRef for
 * loaded ads and clicks and LoaderAdListener for failures. It then sends a consent-aware request
 * from the base class, with app version and custom parameter targeting added. Loaded ads reach the
 * subclass's onAdReady only while the context is still alive, and a failed load runs loadCallback
 * if one was given.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import de.calteto.android.data.inject.CoreApplication;

import app.ads.ReadyCallback;
import logging.Logging;
import app.data.AppSettings;

import java.lang.ref.WeakReference;

/**
 * Loads custom format ads on demand. Subclasses handle the loaded ad.
 */
public abstract class CustomFormatAdLoader extends BaseAdLoader {

    public static final int DEFAULT_VALUE = 0;

    public final LoaderAdListener listener;
    /**
     * Optional; LoaderAdListener runs it after a failed load.
     */
    public final ReadyCallback loadCallback;


    public CustomFormatAdLoader(@NonNull WeakReference<Context> contextRef,
                                @NonNull AppSettings appSettings,
                                @Nullable final ReadyCallback loadCallback) {
        super(contextRef, appSettings);

        this.loadCallback = loadCallback;
        this.listener = new LoaderAdListener(this);
    }


    /**
     * Receives each loaded ad together with a context that was still alive at load time.
     */
    public abstract void onAdReady(@NonNull Context context, @NonNull NativeCustomFormatAd nativeCustomFormatAd);


    public final void loadAd(final String adTag, final String templateId, String customParams) {
        Logging.log.tag("e");
        Logging.log.debug("loadAd called with: tag = [%s], templateId = [%s]", adTag, templateId);

        final Context context = contextRef.get();
        com.urbanairship.util.b_2.r(context, "context cannot be null");

        // The loaded ad goes to onAdReady; clicks are only logged, the SDK opens the ad's target.
        final LoaderRef loadedRef = new LoaderRef(this);
        final LoaderRef clickRef = new LoaderRef(this);
        final AdLoader adLoader = new AdLoader.Builder(context, adTag)
                .forCustomFormatAd(templateId, loadedRef, clickRef)
                .withAdListener(listener)
                .build();

        final AdManagerAdRequest.Builder builder = createAdRequestBuilder();
        // The cast needs the application context to be a CoreApplication, otherwise it throws
        // ClassCastException.
        final String appVersion =
                ((CoreApplication) contextRef.get().getApplicationContext()).getVersionName();

        Logging.log.tag("e");
        Logging.log.debug("addCustomTargeting with appVersion = [%s], customParams = [%s]",
                appVersion, customParams);
        // Targeting keys are added only for non-empty values, so a null or empty appVersion or
        // customParams is left out of the request.
        if (!TextUtils.isEmpty(appVersion)) {
            builder.addCustomTargeting("app_version", appVersion);
        }
        if (!TextUtils.isEmpty(customParams)) {
            builder.addCustomTargeting("cust_params", customParams);
        }
        adLoader.loadAd(builder.build());
    }


    /**
     * Returns null when the ad has no text for the key, otherwise that text as a String.
     */
    public static String getTextOrNull(final NativeCustomFormatAd nativeCustomFormatAd,
                                       final String customKey) {
        final CharSequence text = nativeCustomFormatAd.getText(customKey);
        return text != null ? text.toString() : null;
    }
}
