package helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import iol.session.StateCode;

/**
 * Readable text of framework values for logging, and the kind of the current connection.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The bundle's entries as {key=value, ...}, or "null".
     */
    public static String bundleToString(@Nullable Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }

    /**
     * The value's text, or "null".
     */
    public static String describe(@Nullable Object value) {
        return value instanceof Bundle ? bundleToString((Bundle) value) : String.valueOf(value);
    }

    /**
     * The kind of the active network connection, or off without one.
     */
    @SuppressWarnings("deprecation")
    public static StateCode getConnectionState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return StateCode.off;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return StateCode.wifi;
            case ConnectivityManager.TYPE_MOBILE:
                return StateCode.mobile;
            case ConnectivityManager.TYPE_ETHERNET:
                return StateCode.ethernet;
            default:
                return StateCode.other;
        }
    }
}
