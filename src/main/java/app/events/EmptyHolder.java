/*
 * Stateless type that ScopedFactory's get returns for kind 2 and any other unmatched kind.
 */
package app.events;

public final class EmptyHolder {
}
