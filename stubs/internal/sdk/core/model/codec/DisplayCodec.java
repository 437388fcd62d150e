// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Reads and writes a Display as JSON.
package internal.sdk.core.model.codec;

import internal.sdk.core.display.model.Display;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayCodec {

    public Display decode(String json, Display into) throws JSONException {
        JSONObject o = new JSONObject(json);
        into.url = o.optString("url", null);
        into.template = o.optString("template", null);
        return into;
    }

    public String encode(Display display) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("url", display.url);
        o.put("template", display.template);
        return o.toString();
    }
}
