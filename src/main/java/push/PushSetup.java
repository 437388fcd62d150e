package push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.UAirship;

import app.data.AppSettings;
import de.calteto.android.push.messaging.receivers.AirshipNotificationReceiver;
import logging.Logger2;
import logging.Logging;

/**
 * Sets up push once Airship is ready: the app's receiver gets Airship's notification, push and
 * in-app message callbacks, which it hands on to the push handlers.
 */
public final class PushSetup {

    /** Airship features the app enables at take-off, as ApplicationBase logs them. */
    public static final int flags = 5;

    @NonNull
    public final Context context;
    @NonNull
    public final AppSettings settings;

    public PushSetup(@NonNull Context context, @NonNull AppSettings settings) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.settings = settings;
    }

    public void onAirshipReady(@NonNull UAirship airship) {
        Logger2 logger = Logging.logger;
        logger.tag("c");
        logger.debug("onAirshipReady called with: airship = [%s]", airship);
        AirshipNotificationReceiver receiver = new AirshipNotificationReceiver(context);
        airship.i.setNotificationListener(receiver);
        airship.i.addPushListener(receiver);
        airship.inAppMessageManager.addMessageListener(receiver);
    }
}
