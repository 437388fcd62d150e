package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one argument: a predicate or action on an observed value.
 */
public interface ValueFunction<P, R> extends Function1<P, R> {
}
