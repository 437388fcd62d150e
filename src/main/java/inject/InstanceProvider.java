package inject;

/**
 * A provider of one instance of the graph; the same contract as DependencyProvider.
 */
public interface InstanceProvider<T> extends DependencyProvider<T> {
}
