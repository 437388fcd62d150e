package model;

/**
 * What happened to a push: shown as a notification or opened by the user.
 */
public enum PushAction {
    PUSH_DISPLAYED,
    PUSH_CLICKED
}
