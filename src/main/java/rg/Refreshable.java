package rg;

/**
 * A screen or module that can load its content again (pull to refresh, a bottom-bar tab tapped
 * again).
 */
public interface Refreshable {

    void refresh();
}
