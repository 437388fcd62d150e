package streamerror;

import app.sheet.TextResources;
import app.sheet.TrackingInfo;
import app.tracking3.TrackingEvent;

import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;

import sheetconfig.SheetConfig;

/**
 * The sheet shown when a station cannot be played: kind 0 when it is blocked in the user's
 * country, kind 1 when it has no valid stream. Each kind has its own texts and tracking.
 */
public final class StreamErrorConfig extends SheetConfig {
    public final int kind;

    public StreamErrorConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public TextResources getTexts() {
        if (kind == 0) {
            return new TextResources(R.string.sheet_stream_error_blocked_headline, R.string.sheet_stream_error_subline,
                    R.string.sheet_stream_error_blocked_button);
        }
        return new TextResources(R.string.sheet_stream_error_invalid_headline, R.string.sheet_stream_error_subline,
                R.string.sheet_stream_error_invalid_button);
    }

    @Override
    public TrackingInfo getTracking() {
        if (kind == 0) {
            return new TrackingInfo(Module.BOTTOM_SHEET_STREAM_ERROR, TrackingEvent.BOTTOM_SHEET_BLOCKED_STREAM_CTA);
        }
        return new TrackingInfo(Module.BOTTOM_SHEET_INVALID_STREAM, TrackingEvent.BOTTOM_SHEET_INVALID_STREAM_CTA);
    }
}
