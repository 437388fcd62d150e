/*
 * Sub-interface of DependencyProvider that DoubleCheck and LazyProvider take as the provider to
 * wrap.
 */
package di.provider;

import inject.DependencyProvider;

public interface ProviderBinding<T> extends DependencyProvider<T> {}
