// Stand-in for Airship's com.urbanairship.automation.auth.AuthException (Airship is not served by
// the registry); written from the app's callers: an auth token could not be made.
package com.urbanairship.automation.auth;

public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }
}
