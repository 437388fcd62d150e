// Stand-in for an Airship permission callback (Airship is not served by the registry), under the name
// the app's code uses; written from its caller (DispatchRunnable kind 2): takes a permission result.
package callbacks;

import com.urbanairship.permission.PermissionRequestResult;

public interface PermissionResultConsumer {
    void accept(PermissionRequestResult result);
}
