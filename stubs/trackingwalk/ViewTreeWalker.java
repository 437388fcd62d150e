/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package trackingwalk;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.ChildViewVisitor;
import tracking.NodeStateProvider;

/** Walks the view tree: adds the state of each child to its parent's "childViews". */
public class ViewTreeWalker implements ChildViewVisitor {
    public void visitChild(View child, NodeStateProvider provider, JSONObject parentState, boolean recursive) {
        JSONObject childState = provider.getViewState(child);
        try {
            JSONArray children = parentState.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parentState.put("childViews", children);
            }
            children.put(childState);
        } catch (JSONException e) {
            return;
        }
        if (recursive && child instanceof ViewGroup) {
            provider.processChildren(child, childState, this, false, true);
        }
    }
}
