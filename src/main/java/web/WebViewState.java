package web;

import android.webkit.WebView;

/**
 * Pairs a WebView with its owning controller. Neither can change after construction.
 */
public final class WebViewState {
    public final WebViewController owner;

    public final WebView webView;

    public WebViewState(WebViewController owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }
}
