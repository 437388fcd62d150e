package state;

/**
 * Stand-in for a state snapshot of the in-app messaging SDK (not served); ChangeListener receives two.
 */
public class Snapshot {
}
