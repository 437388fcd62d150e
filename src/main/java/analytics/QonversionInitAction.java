/*
 * Runs as a coroutine body that sets up the Qonversion SDK in analytics launch mode against the
 * production environment, using the project id read from string resources. After initialization it
 * records success in QonversionState.ready, requests user info from the shared instance, and then
 * reads the device advertising ID to store as a user property. invoke builds a fresh instance
 * through create and runs invokeSuspend directly with Unit, so the whole body executes in one pass
 * with no suspension point.
 */
package analytics;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import kotlin.coroutines.Continuation;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.cast.i0_2;
import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.QonversionConfig;
import com.qonversion.android.sdk.dto.QEnvironment;
import com.qonversion.android.sdk.dto.QLaunchMode;
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey;

import de.calteto.getpodcast.R;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.di.Preconditions;

import iol.session.CollectionUtils;

import logging.Logging;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class QonversionInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public QonversionInitAction(Context context, Continuation completion) {
        // Arity 2 matches the Function2 interface, whose two arguments are a scope and a
        // continuation.
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the context carries over; each start of the coroutine gets its own instance.
        return new QonversionInitAction(this.context, completion);
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        QonversionInitAction action = (QonversionInitAction) create((CoroutineScope) value, (Continuation) value1);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CollectionUtils.throwOnFailure(result);
        Context context = this.context;
        Preconditions.checkNotNull(context, "context");
        String string = context.getString(R.string.qonversion_project_id);
        Preconditions.checkNotNullExpressionValue(string, "getString(...)");
        QonversionConfig config = new QonversionConfig.Builder(context, string, QLaunchMode.Analytics).setEnvironment(QEnvironment.Production).build();
        try {
            Qonversion.Companion_2.initialize(config);
            // Reached only when initialize returns normally; an IllegalArgumentException leaves
            // the flag unchanged, while other exceptions propagate out of invokeSuspend.
            QonversionState.ready = true;
        } catch (IllegalArgumentException e) {
            n00.f(e);
        }
        Qonversion.Companion companion = Qonversion.Companion_2;
        companion.getSharedInstance().userInfo(new i0_2());
        try {
            // Blocking lookup through Google Play services; any Exception, including the one
            // thrown when this runs on the main thread, is caught below, so a missing ID never
            // aborts the rest of the setup.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            Preconditions.checkNotNullExpressionValue(advertisingIdInfo, "getAdvertisingIdInfo(...)");
            String adId = advertisingIdInfo.getId();
            Logging.logger.debug("setAdvertisingId with {%s}", adId);
            if (adId != null) {
                companion.getSharedInstance().setUserProperty(QUserPropertyKey.AdvertisingId, adId);
            }
        } catch (Exception e2) {
            Logging.logger.error(e2, "AdId not available");
        }
        return Unit.INSTANCE;
    }
}
