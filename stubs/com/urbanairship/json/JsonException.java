// Stand-in for Airship's com.urbanairship.json.JsonException (Airship is not served by the registry);
// written from the app's callers: thrown where JSON text or a JSON value cannot be read.
package com.urbanairship.json;

public class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
