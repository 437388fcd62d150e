/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package trackingstate;

/** Switch cases of the device's output mode (1-based ordinals: 1 no output device). */
public final class OutputModeSwitchMap {
    public static final int[] cases = {1, 2, 3};

    private OutputModeSwitchMap() {}
}
