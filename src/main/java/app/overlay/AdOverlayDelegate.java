/*
 * Runs an ad overlay activity through its lifecycle callbacks and forwards events to the listener
 * stored in the parcel. I1 may finish the activity at once: when the parcel is null, when a saved
 * bundle shows the overlay already resumed, or when tf1.v returns false. The fields hasResumed and
 * closed are shared across callbacks. U1 saves hasResumed for I1 to read back, and j, zzm and zzo
 * close through closeOnce once the activity is finishing.
 */
package app.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.dm_2;
import com.google.android.gms.internal.ads.jd_2;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.tf1;
import com.google.android.gms.internal.ads.v30;

import client.AdClickListener;
import client.ClientSettings;
import services.AdServices;
import wrapper.ObjectWrapper;

public final class AdOverlayDelegate extends dm_2 {
    public final Activity activity;
    public final AdOverlayInfoParcel adOverlayInfo;
    /**
     * Set by the first zzr call, and saved by U1 under the key I1 reads, so a recreated overlay
     * finishes instead of reopening.
     */
    public boolean hasResumed = false;
    /**
     * Guards closeOnce, so onOverlayClosed fires at most once even though j, zzm and zzo can each
     * trigger it.
     */
    public boolean closed = false;
    /**
     * Once e has run, I1 no longer requests the no-title window feature.
     */
    public boolean transitioning = false;

    public AdOverlayDelegate(Activity activity, AdOverlayInfoParcel adOverlayInfoParcel) {
        adOverlayInfo = adOverlayInfoParcel;
        this.activity = activity;

    }

    @Override
    public final void D0(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final boolean F() {
        return false;
    }

    @Override
    public final void e() {
        this.transitioning = true;
    }

    @Override
    public final void I1(Bundle bundle) {
        jd_2 flag = nd_2.J7;
        // Needs both the settings flag turned on and e not yet called.
        if (((Boolean) ClientSettings.instance.flags.b(flag)).booleanValue() && !this.transitioning) {
            Activity activity = this.activity;
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        boolean resumedBefore = false;
        // A null bundle or a missing key counts as not resumed.
        if (bundle != null && bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false)) {
            resumedBefore = true;
        }
        // A null parcel or an already-resumed saved state ends the activity without calling any
        // listener.
        if (adOverlayInfo == null) {
            this.activity.finish();
        } else if (resumedBefore) {
            this.activity.finish();
        } else {
            // Click and open events fire only on a fresh start with no saved bundle, so recreation
            // does not repeat them.
            if (bundle == null) {
                AdClickListener clickListener = this.adOverlayInfo.zzb;
                if (clickListener != null) {
                    clickListener.onAdClicked();
                }
                v30 eventListener = this.adOverlayInfo.zzu;
                if (eventListener != null) {
                    eventListener.s0();
                }
                // The open callback runs only when the intent exists; a missing extra counts as
                // true, so only an explicit false skips it.
                if (!(this.activity.getIntent() == null || !this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true))) {
                    AdOverlayListener listener = this.adOverlayInfo.zzc;
                    if (listener != null) {
                        listener.onOverlayOpened();
                    }
                }
            }
            tf1 launcher = AdServices.instance.intentLauncher;
            Activity activity2 = this.activity;
            AdOverlayInfoParcel adOverlayInfoParcel = this.adOverlayInfo;
            zzc adLauncherIntentInfoParcel = adOverlayInfoParcel.zza;
            // This runs on both fresh and restored starts; a false result from tf1.v finishes the
            // activity.
            if (!tf1.v(activity2, adLauncherIntentInfoParcel, adOverlayInfoParcel.zzi, adLauncherIntentInfoParcel.zzi)) {
                this.activity.finish();
            }
        }
    }

    @Override
    public final void c() {
        AdOverlayListener listener = this.adOverlayInfo.zzc;
        if (listener != null) {
            listener.onOverlayEvent();
        }
    }

    @Override
    public final void f() {
    }

    @Override
    public final void j() {
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    @Override
    public final void S0(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public final void U1(Bundle bundle) {
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.hasResumed);
    }

    @Override
    public final void M2(ObjectWrapper wrapper) {
    }

    @Override
    public final void zzm() {
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    @Override
    public final void zzo() {
        AdOverlayListener listener = this.adOverlayInfo.zzc;
        if (listener != null) {
            listener.onOverlayPaused();
        }
        // The pause event is sent every time, but closing happens only when the activity is
        // finishing.
        if (this.activity.isFinishing()) {
            closeOnce();
        }
    }

    @Override
    public final void zzr() {
        // A second resume finishes the overlay instead of notifying the listener again.
        if (this.hasResumed) {
            this.activity.finish();
            return;
        }
        this.hasResumed = true;
        AdOverlayListener listener = this.adOverlayInfo.zzc;
        if (listener != null) {
            listener.onOverlayResumed();
        }
    }

    @Override
    public final void zzt() {
    }

    @Override
    public final void zzq() {
    }

    // Tells the listener about the close only the first time.
    public final synchronized void closeOnce() {
        // The method is synchronized, so concurrent callers cannot both pass this check.
        if (!this.closed) {
            AdOverlayListener listener = this.adOverlayInfo.zzc;
            if (listener != null) {
                listener.onOverlayClosed(4);
            }
            this.closed = true;
        }
    }
}
