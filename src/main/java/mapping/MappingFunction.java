package mapping;

import io.reactivex.rxjava3.functions.Function;

/**
 * A mapping step of a reactive chain (RxJava's Function under the name the files use).
 */
public interface MappingFunction<T, R> extends Function<T, R> {
}
