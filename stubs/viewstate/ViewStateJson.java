package viewstate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad-viewability SDK's view state JSON helper (not served): the bounds of a view as
 * {"x", "y", "width", "height"}.
 */
public final class ViewStateJson {
    private ViewStateJson() {
    }

    public static JSONObject bounds(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
