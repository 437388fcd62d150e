/*
 * Kotlin no-argument function whose invoke builds one value from the source object, chosen by
 * kind. Kind 0 builds an AppComponent from a Context, kind 1 fetches the TelephonyManager through
 * a ContextScheduler's context, and kind 2 asks a Moshi for a Map<String, Object> adapter. Any
 * other kind reads the secure android_id through an AppContextHolder's context. The source is cast
 * on each call, so its type must match the kind.
 */
package app.events;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.core2.MultiRoleHandler;
import app.di.Preconditions;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class LazyProvider extends Lambda implements Function0 {

    public final int kind;

    public final Object source;

    public LazyProvider(Object source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object obj = this.source;
        int kind = this.kind;
        TelephonyManager telephonyManager = null;
        switch (kind) {
            case 0:
                Context applicationContext = ((Context) obj).getApplicationContext();
                Preconditions.checkExpression(applicationContext, "context.applicationContext");
                // The component receives the application context, checked non-null, rather than
                // the source context itself.
                return new AppComponent(new MultiRoleHandler(16), applicationContext);
            case 1:
                Object systemService = ((ContextScheduler) obj).context.getSystemService(Context.TELEPHONY_SERVICE);
                if (systemService instanceof TelephonyManager) {
                    telephonyManager = (TelephonyManager) systemService;
                }
                // If the service is missing or of another type, kind 1 logs a warning and returns
                // null, so callers must handle null.
                if (telephonyManager != null) {
                    return telephonyManager;
                }
                Logger2.forTag("CarrierInfo").warn("TelephonyManager was unavailable.");
                return telephonyManager;
            case 2:
                return ((Moshi) obj).adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
            default:
                // Settings.Secure.getString returns null when the setting has no value.
                return Settings.Secure.getString(((AppContextHolder) obj).context.getContentResolver(), "android_id");
        }
    }
}
