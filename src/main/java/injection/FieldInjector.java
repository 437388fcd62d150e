package injection;

import dagger.MembersInjector;

/**
 * Injects the fields of an object the graph did not create (an application, a receiver).
 */
public interface FieldInjector<T> extends MembersInjector<T> {
}
