package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function that makes a value from one argument, e.g. a fragment from its arguments bundle.
 */
public interface Factory<P, R> extends Function1<P, R> {
}
