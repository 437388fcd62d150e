/*
 * Handles a tap on a notification action without showing any UI. onCreate builds an action intent
 * from the push payload bundle in the starting intent's extras and passes it, with the application
 * context, to l_2.i_2.P. It then finishes.
 */
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import h.b.a.l_2;

import impl.sdk.core.service.push.notification.action.IntentFactory;

/**
 * Proxy Activity in charge of treating actions performed from a notification.
 */
public class NotificationActionsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent startingIntent = getIntent();

        if (startingIntent != null) {
            final Intent actionIntent = IntentFactory.createActionIntent(getApplicationContext(), getIntent().getBundleExtra("com.ad4screen.sdk.extra.GCM_PAYLOAD"));
            // Dispatch the action intent
            l_2.i_2.P(getApplicationContext(), actionIntent);
        }

        // finish is reached with or without a starting intent, so the activity always closes
        // itself.
        finish();
    }
}
