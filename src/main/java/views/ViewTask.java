package views;

/**
 * A piece of view work that DispatchFunction kind 11 runs.
 */
public interface ViewTask {

    void execute();
}
