/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile;

public enum ResultCode { SUCCESS, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID, INVALID_SIZE, INVALID_CONTEXT, INVALID_AD_OBJECT, NETWORK_ERROR, TIMEOUT, NO_BIDS, PREBID_SERVER_ERROR, INVALID_NATIVE_REQUEST, SDK_INTERNAL_ERROR }
