package inject;

/**
 * Hands out one dependency of the graph on each get(): a fresh one, or the same one when the
 * binding is scoped (di.provider.DoubleCheck).
 */
public interface DependencyProvider<T> extends InstanceProvider<T> {
}
