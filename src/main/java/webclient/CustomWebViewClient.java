package webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.calteto.android.appbase.ui.fragment.web.CustomWebViewFragment;

/**
 * Shows the web view screen's progress indicator while a page loads and hides it when the page
 * has finished.
 */
public final class CustomWebViewClient extends WebViewClient {
    public final CustomWebViewFragment fragment;

    public CustomWebViewClient(CustomWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setProgressVisible(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        // The binding is gone once the view is destroyed.
        if (fragment.binding != null) {
            ((View) fragment.binding.third).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
