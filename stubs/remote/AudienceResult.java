package remote;

import com.urbanairship.iam.InAppMessage;

/**
 * Stands in for an Airship remote-data internal (the SDK is not served): whether the audience
 * matched, and the in-app message that came with it (null when none did).
 */
public final class AudienceResult {

    public final boolean audienceMatch;

    public final InAppMessage message;

    public AudienceResult(boolean audienceMatch, InAppMessage message) {
        this.audienceMatch = audienceMatch;
        this.message = message;
    }
}
