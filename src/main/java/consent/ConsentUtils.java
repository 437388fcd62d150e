/*
 * Holds the privacy manager id, property name and property id, each chosen once at class load from
 * the podcast check and CommonUtils.isUiThread, and builds a hex user id for the device.
 */
package consent;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.UUID;

import app.util.CommonUtils;

import app.di.Preconditions;

import iol.session.AlarmPermissionConstants;

import logging.Logging;

import java.nio.charset.StandardCharsets;

public abstract class ConsentUtils {

    public static final String PRIVACY_MANAGER_ID = AlarmPermissionConstants.isPodcastApp() ? "PODCAST_PRIVACY_MANAGER_ID" : "RADIO_PRIVACY_MANAGER_ID";

    public static final String PROPERTY_NAME = AlarmPermissionConstants.isPodcastApp() ? "PODCAST_PROPERTY_NAME" : CommonUtils.isUiThread() ? "PRIME_PROPERTY_NAME" : "FREE_PROPERTY_NAME";

    /**
     * Like the other constants, this is evaluated once when the class is initialized, so the
     * isUiThread result on the loading thread fixes it for the life of the process.
     */
    public static final int PROPERTY_ID = AlarmPermissionConstants.isPodcastApp() ? 30667 : CommonUtils.isUiThread() ? 30665 : 30664;

    /**
     * Builds a hex user id from the device's ANDROID_ID, falling back to a random UUID.
     */
    public static String getUserId(Context context) {
        // A null context skips the lookup and goes straight to the fallback; a random UUID gives a
        // different id on each such call.
        String string = context != null ? Settings.Secure.getString(context.getContentResolver(), "android_id") : null;
        if (TextUtils.isEmpty(string)) {
            Logging.logger.warn("getUserId - android_id not found", new Object[0]);
            string = UUID.randomUUID().toString();
        }
        Preconditions.checkNotNullParameter(string, "<this>");
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        Preconditions.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // BigInteger with signum 1 reads the UTF-8 bytes as one positive number, printed in hex
        // and zero-padded to at least 40 digits. Example: "ab" is the bytes 0x61 0x62, giving 36
        // zeros followed by "6162"; longer input gives more than 40 digits.
        String format = String.format("%040x", Arrays.copyOf(new Object[]{new BigInteger(1, bytes)}, 1));
        Preconditions.checkNotNullExpressionValue(format, "format(format, *args)");
        Logging.logger.debug("getUserId() returned: [%s]", format);
        return format;
    }
}
