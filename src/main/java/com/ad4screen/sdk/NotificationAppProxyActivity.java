/*
 * Reopens the app after a push is opened. onCreate reads up to three optional extras from its
 * starting intent: it stores the push intent on the A4S instance, launches the saved back-stack
 * intents, and then launches the last opened activity. Each step runs only when its key is present
 * and its value is non-null. A launch failure is logged and not rethrown. With no intent or no
 * extras, the activity finishes at once.
 */
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ad4screen.sdk.common.annotations.API;

import java.util.ArrayList;

/**
 * Proxy activity in charge of redirecting users who received a push.
 */
@API
public class NotificationAppProxyActivity extends Activity {

    /**
     * Extra keys read from the starting intent. This one and ACTIVITY_INTENT_EXTRA hold a single
     * Intent, and BACKSTACK_INTENTS_EXTRA holds an ArrayList of Intents.
     */
    public static final String PUSH_INTENT_EXTRA = "push_intent";
    public static final String ACTIVITY_INTENT_EXTRA = "activity_intent";
    public static final String BACKSTACK_INTENTS_EXTRA = "backstack_intents";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent proxyIntent = getIntent();
        if (proxyIntent == null || proxyIntent.getExtras() == null) {
            finish();
            return;
        }
        if (proxyIntent.getExtras().containsKey(PUSH_INTENT_EXTRA)) {
            Intent pushIntent = proxyIntent.getExtras().getParcelable(PUSH_INTENT_EXTRA);

            if (pushIntent != null) {
                A4S.get(getApplicationContext()).setPushIntent(pushIntent);
            }
        }
        if (proxyIntent.getExtras().containsKey(BACKSTACK_INTENTS_EXTRA)) {
            //Display last activity's back-stack
            ArrayList<Intent> stacklist = proxyIntent.getExtras().getParcelableArrayList(BACKSTACK_INTENTS_EXTRA);
            if (stacklist != null) {
                try {
                    // startActivities launches the whole array as one stack, with its last intent
                    // on top. The zero-length array passed to toArray is replaced by one sized to
                    // the list.
                    startActivities(stacklist.toArray(new Intent[0]));
                } catch (RuntimeException e) {
                    Log.error(NotificationAppProxyActivity.class.getSimpleName() + "|exception: " + e.getMessage());
                }
            }
        }
        // This runs after the back stack is launched, so the last opened activity starts above
        // those intents.
        if (proxyIntent.getExtras().containsKey(ACTIVITY_INTENT_EXTRA)) {
            //Display last opened activity
            Intent lastActivityIntent = proxyIntent.getExtras().getParcelable(ACTIVITY_INTENT_EXTRA);
            if (lastActivityIntent != null) {
                try {
                    startActivity(lastActivityIntent);
                } catch (RuntimeException e) {
                    Log.error(NotificationAppProxyActivity.class.getSimpleName() + "|exception: " + e.getMessage());
                }
            }
        }
        // The proxy finishes on every path that gets this far, including after a logged launch
        // failure.
        finish();
    }
}
