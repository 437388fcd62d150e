/*
 * Map key that identifies a listener registration by the listener's identity plus a tag.
 */
package gms.api.internal;

public final class ListenerKey {
    public final String tag;
    public final Object subject;

    public ListenerKey(Object subject, String tag) {
        this.subject = subject;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey listenerKey = (ListenerKey)obj;
        // Listeners are compared by reference, not by equals, so two equal but distinct listener
        // objects give different keys. A null tag throws here.
        return (this.subject == listenerKey.subject) && this.tag.equals(listenerKey.tag);
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the reference comparison in equals, so keys that are equal also
        // hash alike.
        return System.identityHashCode(this.subject) * 31 + this.tag.hashCode();
    }
}
