package app.ui.fragments

/**
 * If you extend from this fragment you won't have to deal with unnecessary unused
 * methods to handle module key actions.
 */
abstract class DefaultModuleKeyHandler : StaticModuleListFragment(), TagSelectionListener {

  /**
   * Selections are ignored because isTagSelected reports every key as selected.
   */
  override fun onTagSelected(moduleKey: String) {
    // Nothing to do
  }

  override fun isTagSelected(moduleKey: String): Boolean {
    // All selected
    return true
  }
}
