package app.ui.fragments

/**
 * Base of a module inside a screen that plays its items and can hide itself: the playable
 * module with content visibility, plus whether its status line is shown expanded.
 */
abstract class BaseModuleFragment : ContentVisibilityFragment() {

    /**
     * The status line starts collapsed; "show all" collapses it again.
     */
    var isStatusExpanded: Boolean = false
}
