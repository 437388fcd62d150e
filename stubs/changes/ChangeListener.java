/* Stand-in for a library-internal state-change source merged into app/wrap/MultiDelegate (its library is not on the class path); only the members MultiDelegate calls. */
package changes;

import snapshot.StateSnapshot;

/** Told when a state changes from previous to current. */
public interface ChangeListener {
    void onChange(StateSnapshot previous, StateSnapshot current);
}
