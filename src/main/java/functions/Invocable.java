package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one argument.
 */
public interface Invocable<P, R> extends Function1<P, R> {
}
