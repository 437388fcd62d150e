/*
 * Pairs a WebView with the WebViewHost that owns it, as two final references fixed at
 * construction.
 */
package web;

import android.webkit.WebView;

import com.urbanairship.android.layout.view.WebViewHost;

public final class WebViewState {
    public final WebViewHost owner;

    public final WebView webView;

    public WebViewState(WebViewHost owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }
}
