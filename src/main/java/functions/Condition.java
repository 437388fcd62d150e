package functions;

/**
 * A condition role that the merged app/bridge/Adapter is declared to have; none of its members is
 * called in the code.
 */
public interface Condition {
}
