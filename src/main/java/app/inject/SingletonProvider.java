package app.inject;

import inject.DependencyProvider;

/**
 * Instance provider that initializes itself on first access and returns the same instance for all
 * subsequent requests.
 */
public final class SingletonProvider implements DependencyProvider {
  /**
   * Sentinel distinct from null, so a null result from the provider is cached too.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Object instance = UNINITIALIZED;
  public volatile DependencyProvider provider;

  /** Wraps given {@link ProviderScope} dependency provider into a singleton provider. */
  public static DependencyProvider wrap(ProviderScope provider) {
    return (Object) provider instanceof SingletonProvider ? provider : new SingletonProvider(provider);
  }

  public SingletonProvider(ProviderScope provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Object localInstance = instance;
    if (localInstance == UNINITIALIZED) {
      // The second check under the lock means the provider runs at most once across threads.
      synchronized (this) {
        localInstance = instance;
        if (localInstance == UNINITIALIZED) {
          localInstance = provider.get();
          // The lock is reentrant, so a recursive get() on this thread may already have stored a
          // value.
          Object providerInstance = instance; // Recursive usage should produce the same result.
          if (providerInstance != UNINITIALIZED && providerInstance != localInstance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + providerInstance
                    + " & "
                    + localInstance
                    + ". This is likely due to a circular dependency.");
          }
          instance = localInstance;
          provider = null; // Allow the provider to now be garbage collected.
        }
      }
    }
    return localInstance;
  }
}
