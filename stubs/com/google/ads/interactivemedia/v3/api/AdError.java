/* Stand-in for the IMA SDK (Interactive Media Ads), which the registry does not serve: the API the app calls; no ads are requested or shown. */
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    public enum AdErrorCode {
        INTERNAL_ERROR, VAST_LOAD_TIMEOUT, VAST_EMPTY_RESPONSE, UNKNOWN_ERROR
    }

    public enum AdErrorType {
        LOAD, PLAY
    }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }
}
