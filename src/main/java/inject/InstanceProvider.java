package inject;

import javax.inject.Provider;

/**
 * Hands out one instance of the graph on each get(); every {@link DependencyProvider} is one.
 */
public interface InstanceProvider<T> extends Provider<T> {
    @Override
    T get();
}
