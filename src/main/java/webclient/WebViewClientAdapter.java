package webclient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import web.FullscreenWebChromeClient;

import logging.Logging;

/**
 * Client of the window a page opens (target="_blank", window.open): the requested URL is handed
 * to the browser app instead of being loaded inside the app.
 */
public final class WebViewClientAdapter extends WebViewClient {
    public final FullscreenWebChromeClient owner;
    public final int kind;

    public WebViewClientAdapter(FullscreenWebChromeClient owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Activity activity = (Activity) owner.activityRef.get();
        if (activity == null) {
            return false;
        }
        Uri url = request.getUrl();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
        } catch (ActivityNotFoundException e) {
            Logging.tree.log("No app to open [%s]", url);
        }
        return true;
    }
}
