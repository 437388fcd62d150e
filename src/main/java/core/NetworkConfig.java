package core;

/**
 * The graph's module for the network request state; it has no settings of its own.
 */
public final class NetworkConfig {
}
