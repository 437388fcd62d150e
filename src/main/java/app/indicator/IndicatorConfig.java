/*
 * Holds two indicator objects, built with first arguments 0 and 1, and two mutable thresholds that
 * default to 0.8 and 0.2.
 */
package app.indicator;

import com.google.android.gms.internal.ads.s4_2;

public final class IndicatorConfig implements IndicatorOptions {
    public final s4_2 leftIndicator = new s4_2(0, -1);
    public final s4_2 rightIndicator = new s4_2(1, -1);
    public float upperThreshold = 0.8f;
    public float lowerThreshold = 0.2f;
}
