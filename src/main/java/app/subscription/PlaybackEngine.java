package app.subscription;

import android.net.Uri;

import com.urbanairship.config.AirshipRuntimeConfig;

/**
 * Builds the push service's URL of a named user's attributes.
 */
public interface PlaybackEngine {

    Uri buildNamedUserAttributesUri(AirshipRuntimeConfig airship, String namedUserId);
}
