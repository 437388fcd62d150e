/* Stand-in for a library-internal state-change source merged into app/wrap/MultiDelegate (its library is not on the class path); only the members MultiDelegate calls. */
package snapshot;

/** One state as a change listener sees it. */
public class StateSnapshot {
}
