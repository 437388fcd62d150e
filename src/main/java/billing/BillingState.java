package billing;

import androidx.lifecycle.w0_2;

import com.google.android.gms.internal.cast.j0_2;

import app.data.AppSettings;

/**
 * Process-wide billing state held in statics. sessionState and billingClient are the only fields
 * that can be reassigned.
 */
public abstract class BillingState {
    public static final j0_2 lock;

    public static final w0_2 purchaseState;

    public static AppSettings sessionState;

    public static final w0_2 connected;

    /**
     * errorState starts out holding null.
     */
    public static final w0_2 errorState = new w0_2((Object) null);

    public static final com.google.android.exoplayer2.l_2 eventLog;

    public static final BillingController billingController;

    public static com.android.billingclient.api.d_2 billingClient;

    static {
        lock = new j0_2();
        purchaseState = new w0_2();
        // connected starts false and is updated by BillingController's setup and disconnect
        // callbacks.
        connected = new w0_2(false);
        eventLog = new com.google.android.exoplayer2.l_2();
        billingController = new BillingController();
    }
}
