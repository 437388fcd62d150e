package viewtree;

import android.view.View;

import org.json.JSONObject;

/**
 * Stand-in for the ad-viewability SDK's view node processor (not served): the bounds of a view as JSON and the
 * walk over its children.
 */
public interface ViewNodeProcessor {
    JSONObject viewBoundsJson(View view);

    void visitChildren(View view, JSONObject state, ViewNodeWalker walker, boolean sortByZ, boolean childFlag);
}
