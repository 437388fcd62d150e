// Stand-in for Airship's permission status (Airship is not served by the registry); written from the
// app's caller (DispatchRunnable kind 2, shrunk c_2).
package com.urbanairship.permission;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
