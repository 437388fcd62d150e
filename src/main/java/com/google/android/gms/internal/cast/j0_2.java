package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

import billing.BillingState;
import playstore.PlayStore;

/**
 * The app's cast module, handed to the component and the trackers, and the small view, package
 * and billing helpers that the screens call through it.
 */
public final class j0_2 {

    /** The shared instance the holders keep as their clock. */
    public static final j0_2 d = new j0_2();

    /** A snackbar on view with the given text and duration. */
    public static Snackbar S(View view, int duration, CharSequence text) {
        return Snackbar.make(view, text, duration);
    }

    /** A snackbar on view with the text of resId and the given duration. */
    public static Snackbar R(View view, int resId, int duration) {
        return Snackbar.make(view, resId, duration);
    }

    /** Hides the soft keyboard shown for view, if any. */
    public static void o(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The HTML markup in text as styled text. */
    public static Spanned J(String text) {
        return Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The package info of packageName, or null when it is not installed. */
    public static PackageInfo D(Context context, int flags, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package info of packageName with its signatures and permissions, or null when it is not installed. */
    public static PackageInfo E(Context context, String packageName) {
        return D(context, PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS, packageName);
    }

    /**
     * Requests the orientation. Android 8.0 throws for a translucent activity that fixes its
     * orientation, so the request is skipped there.
     */
    public static void Y(Activity activity, int orientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Creates the billing client once and connects it when it is not ready; BillingState's
     * controller hears the setup result.
     */
    public static void w(Context context) {
        synchronized (BillingState.lock) {
            if (BillingState.billingClient == null) {
                // The store's client, or its stand-in where this host has no Play Store. Purchases
                // are read back by the purchase queries once the client is set up.
                BillingState.billingClient = PlayStore.billingClient(context.getApplicationContext(), (result, purchases) -> { });
            }
            if (!BillingState.billingClient.isReady()) {
                BillingState.billingClient.startConnection(BillingState.billingController);
            }
        }
    }
}
