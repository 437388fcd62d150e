/*
 * Frame layout that shows one media item in a web view, with a centred spinner on top until
 * loading completes. bindContent wires up the layout listener and the activity lifecycle observer
 * and configures the web view. It then hands a type-0 ViewActionRunnable to WebLoadingClient,
 * which reveals the page or reruns the same runnable after an error. factory must be set before
 * bindContent, with an activity in its first slot and a chrome client factory in its second.
 */
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.i0_2;

import bundle.ValueBundle;

import com.urbanairship.UAirship;

import device.DeviceUtils;

import logging.Logs;

import model.MediaModel;

import text.ErrorLogger;

import web.ChromeClientFactory;

import java.lang.ref.WeakReference;

public final class WebContentView extends FrameLayout {
    public MediaModel content;
    public ValueBundle factory;
    public WebView webView;
    public final i0_2 lifecycleObserver = new MediaView$2(this);

    public WebContentView(Context context) {
        super(context, null, 0);
    }

    public final void bindContent(MediaModel mediaModel) {
        getViewTreeObserver().addOnGlobalLayoutListener(new WebContentLayoutListener(this));
        ((ComponentActivity) this.factory.primary).getLifecycle().a(this.lifecycleObserver);
        this.webView = new WebView(getContext());
        this.webView.setWebChromeClient((WebChromeClient) ((ChromeClientFactory) this.factory.secondary).create());
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new LayoutParams(-1, -1));
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        frameLayout.addView(this.webView, layoutParams);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setId(android.R.id.progress);
        layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        frameLayout.addView(progressBar, layoutParams);
        WebSettings settings = this.webView.getSettings();
        // Video items (type 2) need a user gesture before playback starts.
        if (mediaModel.mediaType == 2) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        settings.setJavaScriptEnabled(true);
        // DOM storage and the database are enabled only where the device check allows them.
        if (DeviceUtils.supportsDomStorage()) {
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
        }
        // The runnable holds the web view weakly and serves as both the first load and the
        // client's retry task.
        ViewActionRunnable viewActionRunnable = new ViewActionRunnable(0, new WeakReference<>(this.webView), mediaModel);
        String str = mediaModel.contentDescription;
        if (!ErrorLogger.isBlank(str)) {
            this.webView.setContentDescription(str);
        }
        // Hidden until the client reports a finished load without error, which also hides the
        // spinner.
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.setWebViewClient(new WebLoadingClient(viewActionRunnable, progressBar));
        addView(frameLayout);
        // A URL refused by the allow check is never loaded, so the spinner stays and only a
        // warning is logged.
        if (UAirship.h().l.isAllowed(2, mediaModel.url)) {
            viewActionRunnable.run();
        } else {
            Logs.warn("URL not allowed. Unable to load: %s", mediaModel.url);
        }
    }
}
