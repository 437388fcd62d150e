// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. Hosts the web view of a layout.
package com.urbanairship.android.layout.view;

public interface WebViewHost {
}
