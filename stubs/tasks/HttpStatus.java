/* Stand-in for Airship's HTTP response parsing (urbanairship-core internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package tasks;

public final class HttpStatus {
    private HttpStatus() {}

    /** 2xx. */
    public static boolean isSuccess(int status) {
        return status / 100 == 2;
    }
}
