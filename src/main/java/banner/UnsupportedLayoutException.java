package banner;

import app.ads.AdPlacement;
import playback.PlaybackTask;

/**
 * Thrown when an ad placement has a layout type for which no XML layout exists.
 */
public final class UnsupportedLayoutException extends UnsupportedOperationException {

    /**
     * Thrown by AdDisplayFragment whenever the placement's slots value is not 2, 3 or 4.
     */
    public UnsupportedLayoutException(AdPlacement placement) {
        super("Unsupported layout type " + PlaybackTask.nameOf(placement.slots) + ", you'll need to introduce a new XML layout for " + placement);
    }
}
