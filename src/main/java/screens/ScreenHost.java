package screens;

import display.DisplayHost;

/** A screen that shows promo banners; impressions count only while it is showing. */
public interface ScreenHost extends DisplayHost {
    boolean isShowing();
}
