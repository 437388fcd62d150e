// Stand-in for Airship's push manager (Airship is not served by the registry), under the shrunk name
// the app's code uses; written from the callers. It holds the registered listeners and hands a push
// to them (deliver/post/open), as the Airship SDK does when a push arrives.
package com.urbanairship.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.PreferenceDataStore;

import features.FeatureFlags;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j_2 {

    public static final String REGISTRATION_TOKEN_KEY = "com.urbanairship.push.REGISTRATION_TOKEN_KEY";

    private final List<g_2> pushListeners = new CopyOnWriteArrayList<>();
    @Nullable
    private volatile d_2 notificationListener;
    private volatile boolean userNotificationsEnabled = true;
    /** The push provider in use; none here. */
    @Nullable
    public PushProvider y;
    /** The privacy manager: which Airship features are enabled. */
    @NonNull
    public final FeatureFlags p;
    /** Airship's stored values (the registration token among them). */
    @NonNull
    public final PreferenceDataStore l;
    private int registrationUpdates;

    public j_2(@NonNull FeatureFlags privacyManager, @NonNull PreferenceDataStore dataStore) {
        this.p = privacyManager;
        this.l = dataStore;
    }

    /** Drops the stored registration token, so the next registration asks the provider again. */
    public void k() {
        l.put(REGISTRATION_TOKEN_KEY, null);
    }

    /** Asks for a channel registration update; with no Airship server, it is only counted. */
    public void l() {
        registrationUpdates++;
    }

    public int getRegistrationUpdates() {
        return registrationUpdates;
    }

    /** Whether the user has notifications on. */
    public boolean n() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addPushListener(@NonNull g_2 listener) {
        pushListeners.add(listener);
    }

    public void removePushListener(@NonNull g_2 listener) {
        pushListeners.remove(listener);
    }

    public void setNotificationListener(@Nullable d_2 listener) {
        notificationListener = listener;
    }

    @Nullable
    public d_2 getNotificationListener() {
        return notificationListener;
    }

    /** Hands a received push to the listeners; posts it first when it carries an alert. */
    public void deliverPush(@NonNull PushMessage message, int notificationId) {
        boolean posted = message.containsKey("com.urbanairship.push.ALERT");
        d_2 listener = notificationListener;
        if (posted && listener != null) {
            listener.onNotificationPosted(new NotificationInfo(message, notificationId, null));
        }
        for (g_2 pushListener : pushListeners) {
            pushListener.onPushReceived(message, posted);
        }
    }

    /** Called when the user opens a posted notification. */
    public boolean openNotification(@NonNull PushMessage message, int notificationId) {
        d_2 listener = notificationListener;
        return listener != null && listener.onNotificationOpened(new NotificationInfo(message, notificationId, null));
    }
}
