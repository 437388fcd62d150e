package functions;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin function of no argument, as the lazy and deferred values take it.
 */
public interface NullaryFunction<R> extends Function0<R> {
}
