/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package breadcrumbs;

import reporting.BreadcrumbSink;

/** Hands analytics events on to a breadcrumb receiver once one is registered. */
public interface BreadcrumbSource {
    void setBreadcrumbReceiver(BreadcrumbSink sink);
}
