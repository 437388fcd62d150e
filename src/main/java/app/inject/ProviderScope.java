package app.inject;

import app.provider.DependencyProvider;

/** Defines the scope of a dependency provided by {@link DependencyProvider}. */
public interface ProviderScope extends DependencyProvider {
}
