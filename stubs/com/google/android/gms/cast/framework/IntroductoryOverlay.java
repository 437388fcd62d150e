/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

/** The first-time hint over the cast button; there is no button to point at, so show() does nothing. */
public final class IntroductoryOverlay {
    private IntroductoryOverlay() {
    }

    public void show() {
    }

    public void remove() {
    }

    public static final class Builder {
        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setOverlayColor(int colorRes) { return this; }
        public Builder setTitleText(int stringRes) { return this; }
        public Builder setTitleText(String title) { return this; }
        public Builder setSingleTime() { return this; }
        public Builder setOnOverlayDismissedListener(Object listener) { return this; }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay();
        }
    }
}
