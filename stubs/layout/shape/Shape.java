package layout.shape;

import com.urbanairship.json.JsonMap;

/**
 * Stand-in for the in-app messaging SDK layout's shape (not served): kept as its JSON.
 */
public final class Shape {
    public final JsonMap json;

    private Shape(JsonMap json) {
        this.json = json;
    }

    public static Shape fromJson(JsonMap json) {
        return new Shape(json);
    }
}
