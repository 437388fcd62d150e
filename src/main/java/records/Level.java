package records;

/** The level of a Record; no member of it is called. */
public interface Level {
}
