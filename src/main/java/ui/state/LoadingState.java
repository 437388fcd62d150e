/*
 * The three display states a loading component can be in.
 */
package ui.state;

public enum LoadingState {
    LOADING,
    CONTENT,
    HIDDEN
}
