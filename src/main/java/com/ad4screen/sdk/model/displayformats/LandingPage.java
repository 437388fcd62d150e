/*
 * Turns a landing-page display format to and from JSON. applyJson parses the string and overwrites
 * display, openType and inappV2 only when their keys are present and not null, so absent keys keep
 * the field defaults. populateFromJson and fromJSON both go through applyJson. toJSON adds these
 * fields and a fixed type name to the parent's JSON.
 */
package com.ad4screen.sdk.model.displayformats;

import internal.sdk.core.model.codec.DisplayCodec;
import internal.sdk.core.display.model.Display;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingPage extends Format {
    public enum OpenType {
        Webview,
        System,
        UrlExec
    }

    public DisplayCodec displayCodec = new DisplayCodec();
    public Display display = new Display();
    public OpenType openType = OpenType.Webview;

    public boolean inappV2 = false;

    @Override
    public Format populateFromJson(String json) throws JSONException {
        return applyJson(json);
    }

    public LandingPage applyJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);

        if (!o.isNull("display")) {
            this.display = displayCodec.decode(o.getString("display"), new Display());
        }

        if (!o.isNull("openType")) {
            // valueOf needs an exact constant name, so "webview" throws IllegalArgumentException
            // and stops the rest of the parse.
            this.openType = OpenType.valueOf(o.getString("openType"));
        }

        if (!o.isNull("isInappV2")) {
            this.inappV2 = o.getBoolean("isInappV2");
        }
        return this;
    }

    @Override
    public Object fromJSON(String json) throws JSONException {
        return applyJson(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("type", "com.ad4screen.sdk.model.displayformats.LandingPage");

        json.put("isInappV2", inappV2);

        // The enum's toString gives the constant name, which is what valueOf in applyJson reads
        // back.
        json.put("openType", openType.toString());

        if (display != null) {
            json.put("display", displayCodec.encode(display));
        }

        return json;
    }

    @Override
    public String getTypeName() {
        return "com.ad4screen.sdk.model.displayformats.LandingPage";
    }
}
