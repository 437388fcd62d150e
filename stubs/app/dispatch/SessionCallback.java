// Stand-in for the callback role of a service-session connection (library code not served by the
// registry) that app.sync.StateHolder's connection variant (kind 1) holds; StateHolder calls no
// member of it.
package app.dispatch;

public interface SessionCallback {
}
