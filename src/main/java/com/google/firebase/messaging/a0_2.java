package com.google.firebase.messaging;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.installations.InstallationTokenResult;

import app.data.AppSettings;
import logging.Logging;

/**
 * Small callbacks by kind: 4 hears the push token at app start (logged), 5 the Firebase
 * installation token in debug builds (kept in the settings and logged), 24 applies the system
 * bars' insets as padding of a modal layout.
 */
public final class a0_2 implements OnSuccessListener<Object>, OnApplyWindowInsetsListener {

    public final Object owner;
    public final int kind;

    public a0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        if (kind == 5) {
            String token = ((InstallationTokenResult) result).getToken();
            ((AppSettings) owner).setFirebaseInstallationToken(token);
            Logging.logger.debug("Firebase installation token: [%s]", token);
        } else {
            Logging.logger.debug("Push token: [%s]", result);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
