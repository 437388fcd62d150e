/* Stand-in for the IMA SDK (Interactive Media Ads), which the registry does not serve: the API the app calls; no ads are requested or shown. */
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkSettings {
    private boolean autoPlayAdBreaks = true;
    private String language = "en";
    private boolean restrictToCustomPlayer;
    private int maxRedirects = 4;
    private String ppid;

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRestrictToCustomPlayer(boolean restrictToCustomPlayer) {
        this.restrictToCustomPlayer = restrictToCustomPlayer;
    }

    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getPpid() {
        return ppid;
    }
}
