/*
 * Static holder of billing state shared across the process: the single BillingController, the
 * BillingClient, and LiveData for connection, purchase and error state that BillingController
 * posts to. billingClient and sessionState are never set here and stay null until assigned
 * elsewhere.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.cast.j0_2;

import app.data.AppSettings;

public abstract class BillingState {
    public static final j0_2 lock;

    public static final MutableLiveData purchaseState;

    public static AppSettings sessionState;

    public static final MutableLiveData connected;

    /**
     * Starts with an explicit null value, while purchaseState starts with no value and connected
     * starts at false.
     */
    public static final MutableLiveData errorState = new MutableLiveData((Object) null);

    public static final com.google.android.exoplayer2.l_2 eventLog;

    public static final BillingController billingController;

    public static com.android.billingclient.api.BillingClient billingClient;

    static {
        lock = new j0_2();
        purchaseState = new MutableLiveData();
        connected = new MutableLiveData(false);
        eventLog = new com.google.android.exoplayer2.l_2();
        billingController = new BillingController();
    }

    /** The steps of a purchase started on the prime screen. */
    public enum PurchaseState {
        PURCHASE_WAITING,
        PURCHASE_COMPLETE_AND_VALIDATED,
        PURCHASE_VALIDATION_FAILED,
        PURCHASE_TIMED_OUT,
        PURCHASE_ERROR,
        PURCHASE_CANCELED_BY_USER
    }
}
