/* Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (not served): the class only keys the network extras of a request. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
