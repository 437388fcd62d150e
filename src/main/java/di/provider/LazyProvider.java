/*
 * Caches the first value of a wrapped provider in a volatile field with an UNINITIALIZED sentinel,
 * like DoubleCheck but without a lock.
 */
package di.provider;

import java.util.Objects;

import inject.DependencyProvider;

@SuppressWarnings("rawtypes")
public final class LazyProvider implements DependencyProvider {


  public static final Object UNINITIALIZED = new Object();

  public volatile DependencyProvider provider;
  public volatile Object instance = UNINITIALIZED;

  public LazyProvider(final ProviderBinding provider) {
    this.provider = provider;
  }

  public static DependencyProvider wrapIfNeeded(ProviderBinding injector) {
    // Instances that already cache, whether LazyProvider or DoubleCheck, are returned unwrapped.
    if ((Object) injector instanceof LazyProvider || (Object) injector instanceof DoubleCheck) {
      return injector;
    }
    return new LazyProvider(Objects.requireNonNull(injector));
  }

  @Override
  public Object get() {
    final Object local = instance;
    if (local != UNINITIALIZED) {
      return local;
    } else {
      final DependencyProvider localInjector = provider;

      // A null provider means another call has already stored the value, which is read again.
      if (localInjector == null) {
        return instance;
      } else {
        final Object obj = localInjector.get();
        // instance is written before provider is cleared, so the null branch above finds the
        // value.
        instance = obj;
        provider = null;
        return obj;
      }
    }
  }
}
