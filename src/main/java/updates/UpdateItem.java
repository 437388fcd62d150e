package updates;

/**
 * One update as DispatchFunction kind 21 counts them (each counts as 1).
 */
public interface UpdateItem {
}
