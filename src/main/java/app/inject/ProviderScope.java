package app.inject;

import inject.DependencyProvider;

/** Defines the scope of a dependency provided by {@link DependencyProvider}. */
public interface ProviderScope extends DependencyProvider {
}
