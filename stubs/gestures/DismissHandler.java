/* Stand-in for material's swipe-dismiss accessibility action interface (material internals) that app/bridge/Adapter's dismiss kind implements; only the member the file implements. */
package gestures;

import android.view.View;

public interface DismissHandler {
    boolean dismiss(View view);
}
