/*
 * Holds a static flag that QonversionInitAction sets to true after Qonversion initializes.
 */
package analytics;

public abstract class QonversionState {
    public static boolean ready;
}
