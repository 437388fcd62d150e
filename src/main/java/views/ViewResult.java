package views;

/**
 * Tells that a ViewTask has run (DispatchFunction kind 11); it carries no value.
 */
public final class ViewResult {
}
