// Stand-in for the Zendesk core SDK's anonymous identity (served only from Zendesk's own repository).
package zendesk.core;

public final class AnonymousIdentity implements Identity {
}
