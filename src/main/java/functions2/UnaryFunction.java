/*
 * A function from one untyped argument to an untyped result.
 */
package functions2;

public interface UnaryFunction {

    Object apply(Object o);
}
