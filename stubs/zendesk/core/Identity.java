// Stand-in for the Zendesk core SDK's user identity (served only from Zendesk's own repository).
package zendesk.core;

public interface Identity {
}
