package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one argument: a block such as a completion handler that receives the cause.
 */
public interface BlockFunction<P, R> extends Function1<P, R> {
}
