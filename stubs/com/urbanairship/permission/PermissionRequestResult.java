// Stand-in for Airship's permission request result (Airship is not served by the registry); written
// from the app's caller (DispatchRunnable kind 2, shrunk b_2): a status and whether the request was
// silently denied.
package com.urbanairship.permission;

public class PermissionRequestResult {

    public final PermissionStatus status;
    public final boolean silentlyDenied;

    public PermissionRequestResult(PermissionStatus status, boolean silentlyDenied) {
        this.status = status;
        this.silentlyDenied = silentlyDenied;
    }
}
