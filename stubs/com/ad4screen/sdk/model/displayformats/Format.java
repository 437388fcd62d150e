// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The base of the display formats, written to and read from JSON.
package com.ad4screen.sdk.model.displayformats;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Format {

    public String id;

    public abstract Format populateFromJson(String json) throws JSONException;

    public abstract Object fromJSON(String json) throws JSONException;

    public abstract String getTypeName();

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        return json;
    }
}
