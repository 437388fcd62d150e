/*
 * Completes Safe Browsing start-up for an AirshipWebView: whatever the result, it sets the view's
 * b flag to true and runs onComplete, logging an error first when start-up failed.
 */
package web;

import android.webkit.ValueCallback;

import com.urbanairship.webkit.AirshipWebView;

import logging.Logger;

/**
 * Receives the result of starting Safe Browsing for an {@link AirshipWebView}.
 */
public final class SafeBrowsingCallback implements ValueCallback<Boolean> {
    public final AirshipWebView webView;
    public final Runnable onComplete;

    public SafeBrowsingCallback(AirshipWebView webView, Runnable onComplete) {
        this.webView = webView;
        this.onComplete = onComplete;
    }

    @Override
    public void onReceiveValue(Boolean start) {
        if (!start) {
            Logger.tree.error("Unable to start Safe Browsing. Feature is not supported or disabled in the manifest.");
        }
        // Runs on success and failure alike, so whoever waits on onComplete continues either way.
        this.webView.b = true;
        this.onComplete.run();
    }

}
