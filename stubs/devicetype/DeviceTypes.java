/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package devicetype;

/** The device type states (1-based): 1 no output device (television without a screen state), 2 other. */
public final class DeviceTypes {
    public static int televisionState = 1;

    private DeviceTypes() {}
}
