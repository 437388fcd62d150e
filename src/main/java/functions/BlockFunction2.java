package functions;

import kotlin.jvm.functions.Function2;

/**
 * A Kotlin function of two arguments, such as a suspending block (value, continuation).
 */
public interface BlockFunction2<P1, P2, R> extends Function2<P1, P2, R> {
}
