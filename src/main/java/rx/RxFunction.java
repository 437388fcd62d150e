package rx;

import io.reactivex.rxjava3.functions.Function;

/**
 * A stream mapping function (RxJava's Function) under the name the merged delegates implement.
 */
public interface RxFunction<T, R> extends Function<T, R> {
}
