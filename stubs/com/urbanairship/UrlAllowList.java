// Stand-in for Airship's URL allow list (Airship is not served by the registry); written from the
// app's callers: isAllowed(scope, url). Only https URLs are allowed.
package com.urbanairship;

import android.net.Uri;

import androidx.annotation.Nullable;

public class UrlAllowList {

    public static final int SCOPE_JAVASCRIPT_INTERFACE = 1;
    public static final int SCOPE_OPEN_URL = 2;

    public boolean isAllowed(int scope, @Nullable String url) {
        if (url == null) {
            return false;
        }
        return "https".equalsIgnoreCase(Uri.parse(url).getScheme());
    }
}
