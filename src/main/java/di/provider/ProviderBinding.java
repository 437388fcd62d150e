package di.provider;

import inject.DependencyProvider;

/**
 * Marker type that the caching wrappers accept. It adds no methods.
 */
public interface ProviderBinding extends DependencyProvider {}
