// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. The web view host of a web content model: model.url is the page it loads.
package com.urbanairship.android.layout.view;

import model.MediaModel;

public class WebViewHostImpl implements WebViewHost {

    public final MediaModel model;

    public WebViewHostImpl(MediaModel model) {
        this.model = model;
    }
}
