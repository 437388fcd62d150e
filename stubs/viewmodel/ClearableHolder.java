package viewmodel;

/**
 * Stand-in for a lifecycle library holder (the decompile names it androidx.lifecycle.n_2; not public there) whose
 * reference app.layout.SuspendTask kind 4 clears.
 */
public class ClearableHolder {
    public Object a;
}
