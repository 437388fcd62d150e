/*
 * A function that takes two untyped arguments and returns an untyped result.
 */
package functions2;

public interface BinaryFunction {
    Object apply(Object arg1, Object arg2);
}
