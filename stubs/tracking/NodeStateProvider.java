/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package tracking;

import android.view.View;

import org.json.JSONObject;

/** Gives the state of a node of the view tree and walks its children. */
public interface NodeStateProvider {
    JSONObject getViewState(View view);

    void processChildren(View view, JSONObject state, ChildViewVisitor visitor, boolean isRoot, boolean recursive);
}
