package layout.text;

import com.urbanairship.json.JsonMap;

/**
 * Stand-in for the in-app messaging SDK layout's text appearance (not served): kept as its JSON.
 */
public final class TextAppearance {
    public final JsonMap json;

    private TextAppearance(JsonMap json) {
        this.json = json;
    }

    public static TextAppearance fromJson(JsonMap json) {
        return new TextAppearance(json);
    }
}
