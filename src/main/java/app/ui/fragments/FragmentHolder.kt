/*
 * Declares a DefaultModuleKeyHandler subclass that adds only an empty companion object.
 */
package app.ui.fragments

class FragmentHolder : DefaultModuleKeyHandler() {
    companion object
}
