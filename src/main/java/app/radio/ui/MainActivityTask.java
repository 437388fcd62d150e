/*
 * Runs one of three start-up tasks for the main activity, chosen by index. Index 0 only hands an
 * index 2 task to the activity's executor, so the update check runs there and not inline. Index 1
 * asks Google Play services whether it is available and logs the status by name. For a problem the
 * user can fix on a device whose store is Google Play, it posts the fix to the main thread. Index
 * 2 asks Play Core for app update information and passes the result, the update manager and the
 * app settings to a callback that holds the activity only weakly.
 */
package app.radio.ui;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import playstore.PlayStore;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import app.di.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.ui.MultiHandler;
import app.data.AppSettings;
import deferred.DeferredCall;
import distribution.StoreType;
import app.core.MultiCaseLambda;
import logging.Logger2;
import logging.Logging;
import app.review.SuccessListener;
import store.StoreResolver;
import com.google.android.gms.common.GoogleApiAvailability;

public final class MainActivityTask implements Runnable {
    public final int index;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                {
                    MainActivity component = this.activity;
                    Preconditions.checkParameter(component, "this$0");
                    // The executor must be assigned on the activity before this task runs, or an
                    // uninitialized-property error is thrown.
                    Executor executor = component.executor;
                    if (executor == null) {
                        Preconditions.throwUninitialized("executor");
                        throw null;
                    }
                    executor.execute(new MainActivityTask(component, 2));
                    return;
                }
            case 1:
                {
                    MainActivity mainActivity = this.activity;
                    Preconditions.checkParameter(mainActivity, "this$0");
                    int duration = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                    // The status drives both the name used in the log and the branch chosen
                    // further down, where 0 means available.
                    int authStatus = googleApiAvailability.isGooglePlayServicesAvailable(mainActivity);
                    Logger2 logger2 = Logging.forest;
                    logger2.tag("a");
                    String str;
                    switch (authStatus) {
                        case -1:
                            str = "UNKNOWN";
                            break;
                        case 0:
                            str = "SUCCESS";
                            break;
                        case 1:
                            str = "SERVICE_MISSING";
                            break;
                        case 2:
                            str = "SERVICE_VERSION_UPDATE_REQUIRED";
                            break;
                        case 3:
                            str = "SERVICE_DISABLED";
                            break;
                        case 4:
                            str = "SIGN_IN_REQUIRED";
                            break;
                        case 5:
                            str = "INVALID_ACCOUNT";
                            break;
                        case 6:
                            str = "RESOLUTION_REQUIRED";
                            break;
                        case 7:
                            str = "NETWORK_ERROR";
                            break;
                        case 8:
                            str = "INTERNAL_ERROR";
                            break;
                        case 9:
                            str = "SERVICE_INVALID";
                            break;
                        case 10:
                            str = "DEVELOPER_ERROR";
                            break;
                        case 11:
                            str = "LICENSE_CHECK_FAILED";
                            break;
                        default:
                            // Codes listed in neither switch, such as 12, -2 or 25, are logged as
                            // UNKNOWN_ERROR_CODE.
                            switch (authStatus) {
                                case 13:
                                    str = "CANCELED";
                                    break;
                                case 14:
                                    str = "TIMEOUT";
                                    break;
                                case 15:
                                    str = "INTERRUPTED";
                                    break;
                                case 16:
                                    str = "API_UNAVAILABLE";
                                    break;
                                case 17:
                                    str = "SIGN_IN_FAILED";
                                    break;
                                case 18:
                                    str = "SERVICE_UPDATING";
                                    break;
                                case 19:
                                    str = "SERVICE_MISSING_PERMISSION";
                                    break;
                                case 20:
                                    str = "RESTRICTED_PROFILE";
                                    break;
                                case 21:
                                    str = "API_VERSION_UPDATE_REQUIRED";
                                    break;
                                case 22:
                                    str = "RESOLUTION_ACTIVITY_NOT_FOUND";
                                    break;
                                case 23:
                                    str = "API_DISABLED";
                                    break;
                                case 24:
                                    str = "API_DISABLED_FOR_CONNECTION";
                                    break;
                                default:
                                    str = "UNKNOWN_ERROR_CODE";
                                    break;
                            }
                            break;
                        case 99:
                            str = "UNFINISHED";
                            break;
                        case 1500:
                            str = "DRIVE_EXTERNAL_STORAGE_REQUIRED";
                            break;
                    }
                    Object[] objArr = new Object[1];
                    // For example, status 2 is logged as "SERVICE_VERSION_UPDATE_REQUIRED(2)".
                    objArr[0] = str + "(" + authStatus + ")";
                    logger2.debug("GoogleApiAvailability code = [%s]", objArr);
                    // Status 9, SERVICE_INVALID in the table above, never gets a resolution
                    // prompt, and neither does any status when the detected store is not Google
                    // Play; those cases fall through to the warning.
                    if (authStatus == 0) {
                        logger2.tag("a");
                        logger2.debug("GoogleApiAvailability resolved");
                    } else if (authStatus != 9 && googleApiAvailability.isUserResolvableError(authStatus)
                            && StoreResolver.detectStore(mainActivity) == StoreType.GOOGLE_PLAY) {
                        // Posting to the main looper keeps the resolution work on the main thread,
                        // whichever thread runs this task.
                        new Handler(Looper.getMainLooper()).post(new DeferredCall(googleApiAvailability, mainActivity, authStatus, 5));
                    } else {
                        logger2.tag("a");
                        logger2.warning("GoogleApiAvailability unresolvable");
                    }
                    return;
                }
            default:
                {
                    MainActivity mainActivity = this.activity;
                    Preconditions.checkParameter(mainActivity, "this$0");
                    // Only the handler's target, the activity held weakly, is read by the update
                    // callbacks (MultiCaseLambda kind 5, UpdateStateListener).
                    MultiHandler updateCallback = new MultiHandler(new WeakReference(mainActivity), 0);
                    AppSettings appSettings = mainActivity.getPreferences();
                    // If the activity has already been collected, no update lookup is started.
                    Context context = (MainActivity) ((WeakReference) updateCallback.target).get();
                    if (context != null) {
                        // Where this host has no Play Store, Play Core's stand-in for a missing store.
                        AppUpdateManager appUpdateManager = PlayStore.appUpdateManager(context);
                        Preconditions.checkNotNullValue(appUpdateManager, "create(...)");
                        // The lookup is asynchronous, and only a success listener is added, so a
                        // failed lookup produces no callback here.
                        Task task = appUpdateManager.getAppUpdateInfo();
                        MultiCaseLambda onUpdateInfo = new MultiCaseLambda(updateCallback, appUpdateManager, appSettings, 5);
                        task.addOnSuccessListener(new SuccessListener(onUpdateInfo, 0));
                    }
                    return;
                }
        }
    }
}
