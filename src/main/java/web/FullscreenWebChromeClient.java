/*
 * Lets a WebView show page-requested fullscreen content by laying the supplied view over the
 * activity's content, and opens windows requested by a user gesture in a fresh WebView.
 * onShowCustomView and onHideCustomView share the customView field: show detaches any view still
 * shown and stores the new one, hide detaches it and clears the field. The activity is held
 * weakly, so once it has been collected both calls do nothing.
 */
package web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import webclient.WebViewClientAdapter;

import java.lang.ref.WeakReference;

public final class FullscreenWebChromeClient extends WebChromeClient {

    /**
     * A weak reference keeps this client from holding a finished activity in memory.
     */
    public final WeakReference activityRef;
    public View customView;

    public FullscreenWebChromeClient(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 1x1 bitmap from a single zero pixel replaces the WebView's default poster shown before
        // a video plays.
        int[] pixels = new int[]{0};
        return Bitmap.createBitmap(pixels, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only user-initiated requests carrying a WebViewTransport are served; returning false
        // tells the WebView that no window was created.
        if (isUserGesture && resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport) {
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClientAdapter(this, 1));
            ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
            // sendToTarget hands the new WebView back to the page that asked for it; without it
            // the request is never completed.
            resultMsg.sendToTarget();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onHideCustomView() {
        Activity activity = (Activity)this.activityRef.get();
        if (activity != null && this.customView != null) {
            // Clears the same window flag onShowCustomView sets, then detaches the view.
            activity.getWindow().clearFlags(1024);
            ((ViewGroup)this.customView.getParent()).removeView(this.customView);
            this.customView = null;
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity activity = (Activity)this.activityRef.get();
        if (activity != null) {
            // A previous custom view is detached first so two never stack on the window.
            if (this.customView != null) {
                ((ViewGroup)this.customView.getParent()).removeView(this.customView);
            }

            this.customView = view;
            this.customView.setBackgroundColor(-16777216);
            activity.getWindow().setFlags(1024, 1024);
            // addContentView lays the view on top of the existing content instead of replacing it,
            // so hiding only needs to remove it again.
            activity.getWindow().addContentView(this.customView, new FrameLayout.LayoutParams(-1, -1, 17));
        }

    }
}
