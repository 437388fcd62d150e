package endpoints;

import android.net.Uri;

import com.urbanairship.config.AirshipRuntimeConfig;

/**
 * Builds the push service's URL for one identifier (a channel's or a contact's attributes).
 */
public interface EndpointFactory {

    Uri buildUri(AirshipRuntimeConfig config, String identifier);
}
