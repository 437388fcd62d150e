/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile;

public enum Host {
    APPNEXUS("https://ib.adnxs.com/openrtb2/prebid"),
    RUBICON("https://prebid-server.rubiconproject.com/openrtb2/auction"),
    CUSTOM("");

    private String url;

    Host(String url) {
        this.url = url;
    }

    public String getHostUrl() { return url; }

    public void setHostUrl(String url) { this.url = url; }
}
