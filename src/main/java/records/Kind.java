package records;

/** The kind of a Record; no member of it is called. */
public interface Kind {
}
