/* Stand-in for a library-internal state-change source merged into app/wrap/MultiDelegate (its library is not on the class path); only the members MultiDelegate calls. */
package changes;

/** Holds the listener (b) that state changes are passed on to; none until one is set. */
public class ChangeSource {
    public Object b;
}
