package sheetconfig;

import app.sheet.TextResources;
import app.sheet.TrackingInfo;

/**
 * What a bottom sheet shows (texts) and how its use is tracked.
 */
public abstract class SheetConfig {
    public abstract TextResources getTexts();

    public abstract TrackingInfo getTracking();
}
