/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package trackingstate;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON state of a view: its frame. */
public final class StateJson {
    private StateJson() {}

    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException e) {
            // org.json only throws for non-finite numbers
        }
        return state;
    }
}
