package treewalk;

import android.view.View;

import org.json.JSONObject;

import viewtree.ViewNodeProcessor;
import viewtree.ViewNodeWalker;

/**
 * Stand-in for the ad-viewability SDK's tree walker (not served): walk adds a child's bounds to the parent's
 * state under "childViews" and walks on into the child.
 */
public class ViewTreeWalker implements ViewNodeWalker {
    public void walk(View child, ViewNodeProcessor processor, JSONObject parentState, boolean childFlag) {
        JSONObject childState = processor.viewBoundsJson(child);
        try {
            org.json.JSONArray children = parentState.optJSONArray("childViews");
            if (children == null) {
                children = new org.json.JSONArray();
                parentState.put("childViews", children);
            }
            children.put(childState);
        } catch (org.json.JSONException ignored) {
        }
        processor.visitChildren(child, childState, this, false, childFlag);
    }
}
