/*
 * Wraps a provider so it runs at most once. The first result is cached in the volatile instance,
 * guarded by the UNINITIALIZED sentinel, using double-checked locking. After storing the result,
 * it drops the wrapped provider.
 */
package di.provider;

import java.util.Objects;

import inject.DependencyProvider;

public final class DoubleCheck implements DependencyProvider {
  public static final Object UNINITIALIZED = new Object();

  public volatile DependencyProvider provider;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(ProviderBinding provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static DependencyProvider of(ProviderBinding provider) {
    Objects.requireNonNull(provider);
    // An existing DoubleCheck is returned as is, so it is never wrapped twice.
    if ((Object) provider instanceof DoubleCheck) {
      return provider;
    }
    return new DoubleCheck(provider);
  }


  @Override
  public Object get() {
    // Fast path: once a value is stored, the value is returned with no lock.
    Object localInstance = instance;

    if (localInstance == UNINITIALIZED) {
      synchronized (this) {
        localInstance = instance;
        if (localInstance == UNINITIALIZED) {
          localInstance = provider.get();

          // The lock can be re-entered on the same thread, so provider.get() may have called get()
          // again and stored a value. A different stored value throws; an identical one is kept.
          Object value = instance;

          if (value != UNINITIALIZED && value != localInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + value
                    + " & "
                    + localInstance
                    + ". This is likely due to a circular dependency.");
          }
          instance = localInstance;

          // Cleared only after instance is set, so no later call reaches provider.
          provider = null;
        }
      }
    }

    return localInstance;
  }
}
