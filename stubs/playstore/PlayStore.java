// Stand-in choice for the Play Store app, which this host (Robolectric) does not have. Where the
// system property play.store is "none" (the pom sets it for the tests and the start), the app's
// store clients are the stand-ins for a missing store: Play Core's own FakeReviewManager and
// FakeAppUpdateManager (one update manager per application, so a test can set what the store
// offers, as the store would) and the billing stand-in com.android.billingclient.api.LocalBillingClient
// (it answers unpaid). Otherwise they are the real clients.
package playstore;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.LocalBillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

public final class PlayStore {

    private static Context updatesOf;
    private static FakeAppUpdateManager updates;

    private PlayStore() {
    }

    /** Whether this host has no Play Store (system property play.store=none). */
    public static boolean isMissing() {
        return "none".equals(System.getProperty("play.store"));
    }

    public static ReviewManager reviewManager(Context context) {
        return isMissing() ? new FakeReviewManager(context) : ReviewManagerFactory.create(context);
    }

    public static synchronized AppUpdateManager appUpdateManager(Context context) {
        if (!isMissing()) {
            return AppUpdateManagerFactory.create(context);
        }
        if (updates == null || updatesOf != context.getApplicationContext()) {
            updatesOf = context.getApplicationContext();
            updates = new FakeAppUpdateManager(updatesOf);
        }
        return updates;
    }

    public static BillingClient billingClient(Context context, PurchasesUpdatedListener listener) {
        return isMissing() ? new LocalBillingClient(context)
                : BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}
