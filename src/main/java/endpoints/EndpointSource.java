package endpoints;

/**
 * Marks the channel side of the push service's endpoints (ConfigurableFunction); the URL itself
 * comes from EndpointFactory.
 */
public interface EndpointSource {
}
