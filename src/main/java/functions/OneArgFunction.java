package functions;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one argument, here the back-press callback that receives its callback object.
 */
public interface OneArgFunction<P, R> extends Function1<P, R> {
}
