// Stand-in for Airship's com.urbanairship.http.RequestException (Airship is not served by the
// registry); written from the app's callers: a request to the Airship servers failed.
package com.urbanairship.http;

public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
