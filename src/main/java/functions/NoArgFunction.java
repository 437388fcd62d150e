package functions;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin function of no argument, called for its action or its value.
 */
public interface NoArgFunction<R> extends Function0<R> {
}
