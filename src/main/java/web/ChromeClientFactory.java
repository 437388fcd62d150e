package web;

import android.webkit.WebChromeClient;

/**
 * Makes the chrome client of an in-app message's web view.
 */
public interface ChromeClientFactory {
    WebChromeClient create();
}
