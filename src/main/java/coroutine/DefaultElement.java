/*
 * Adds DEFAULT_VALUE to Element; initDefaultValue sets it to 0.
 */
package coroutine;

public interface DefaultElement extends Element {
    public static final int DEFAULT_VALUE = initDefaultValue();

    static int initDefaultValue() {
        return 0;
    }
}
