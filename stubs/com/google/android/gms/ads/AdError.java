/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve: requests are built as the app builds them, and every load answers "no fill" (no ad service can be had here), so the app runs its no-ad path. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
