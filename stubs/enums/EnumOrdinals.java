/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package enums;

/** Ordinal of a 1-based int enum constant. */
public final class EnumOrdinals {
    private EnumOrdinals() {}

    public static int ordinal(int code) {
        return code - 1;
    }
}
