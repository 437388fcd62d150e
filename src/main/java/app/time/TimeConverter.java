package app.time;

import com.urbanairship.json.JsonValue;

/**
 * The app's version code as the JSON value MultiRoleHandler's notification status carries (-1
 * when the package info is missing).
 */
public final class TimeConverter {

    private TimeConverter() {
    }

    public static JsonValue encode(long versionCode) {
        return JsonValue.wrapOpt(versionCode);
    }
}
