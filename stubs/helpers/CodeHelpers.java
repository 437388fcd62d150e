/* Stand-in for an R8-outlined helper of the IAB Open Measurement SDK (not served) merged into app/wrap/MultiDelegate: reads a value only for its null check. */
package helpers;

public final class CodeHelpers {
    private CodeHelpers() {}

    public static void consume(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
