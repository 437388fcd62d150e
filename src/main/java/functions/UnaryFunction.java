package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one argument (the lambdas that observers and filters pass on).
 */
public interface UnaryFunction<P, R> extends Function1<P, R> {
}
