package app.cast;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastContext;

import logging.Logging;

/**
 * The shared cast context, or null where the cast framework is not available on the device.
 */
public final class CastContextProvider {

    private CastContextProvider() {
    }

    @Nullable
    public static CastContext getCastContext(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        try {
            return CastContext.getSharedInstance(context.getApplicationContext());
        } catch (RuntimeException e) {
            Logging.logger.tag("n");
            Logging.logger.warn(e, "Cast framework not available");
            return null;
        }
    }
}
