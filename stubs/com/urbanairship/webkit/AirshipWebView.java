// Stand-in for Airship's web view (Airship is not served by the registry); written from the app's
// callers: b tells whether safe browsing has started; c loads a URL with basic auth, d loads a URL.
package com.urbanairship.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class AirshipWebView extends WebView {

    /** Safe browsing has started. */
    public boolean b;

    public AirshipWebView(@NonNull Context context) {
        super(context);
    }

    public AirshipWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads url, sending username and password as basic auth when both are given. */
    public static void c(@NonNull AirshipWebView view, @NonNull String url, @Nullable String username,
                         @Nullable String password) {
        if (username == null || password == null) {
            view.loadUrl(url);
            return;
        }
        String credentials = Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
        view.loadUrl(url, Collections.singletonMap("Authorization", "Basic " + credentials));
    }

    /** Loads url. */
    public static void d(@NonNull AirshipWebView view, @NonNull String url) {
        view.loadUrl(url);
    }
}
