/*
 * WebViewClient that reveals a web view and hides its progress bar once a page finishes, or posts
 * its retry task again after a failed load. An error callback sets failed, and the next
 * page-finished callback reads and clears it. The error must therefore be reported before the page
 * finishes for a retry to happen. The two constructors differ only in kind, which picks the media
 * or the ad handler, and both handlers behave alike.
 */
package com.urbanairship.android.layout.view;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

// After a load error the retry task is posted again with a doubling delay.
public final class WebLoadingClient extends WebViewClient {
    public final int kind;
    public final ProgressBar progressBar;
    public boolean failed = false;
    public final Runnable retryTask;
    /**
     * Starts at one second and doubles after each retry is posted, giving waits of 1000, 2000 and
     * 4000 ms for three failures in a row; a success does not reset it.
     */
    public long retryDelayMillis = 1000L;

    public WebLoadingClient(ViewActionRunnable runnable, ProgressBar progressBar) {
        this.kind = 0;
        this.progressBar = progressBar;
        this.retryTask = runnable;
    }

    public WebLoadingClient(com.google.android.tv.ads.f_2 adRetryTask, ProgressBar progressBar) {
        this.kind = 1;
        this.progressBar = progressBar;
        this.retryTask = adRetryTask;
    }

    public final void showContent(WebView webView) {
        View bar = this.progressBar;
        switch (this.kind) {
            case 0:
                webView.setVisibility(View.VISIBLE);
                bar.setVisibility(View.GONE);
                return;
            default:
                webView.setVisibility(View.VISIBLE);
                bar.setVisibility(View.GONE);
                return;
        }
    }

    public final void onMediaPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (this.failed) {
            webView.postDelayed(this.retryTask, this.retryDelayMillis);
            this.retryDelayMillis *= 2;
        } else {
            showContent(webView);
        }
        // Cleared in both branches, so one error leads to exactly one retry.
        this.failed = false;
    }

    public final void onAdPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (this.failed) {
            webView.postDelayed(this.retryTask, this.retryDelayMillis);
            this.retryDelayMillis *= 2;
        } else {
            showContent(webView);
        }
        this.failed = false;
    }

    public final void onMediaReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Only flags the failure; the retry waits for the page-finished callback.
        this.failed = true;
    }

    public final void onAdReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        this.failed = true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                onMediaPageFinished(webView, str);
                return;
            default:
                onAdPageFinished(webView, str);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                onMediaReceivedError(webView, webResourceRequest, webResourceError);
                return;
            default:
                onAdReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }
}
