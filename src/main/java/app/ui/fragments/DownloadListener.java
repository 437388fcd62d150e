package app.ui.fragments;

/**
 * The owner of an editable list (downloads, favourites): told when the list ran empty, and asked
 * to show its progress or empty state.
 */
public interface DownloadListener
{
    void onEmptyList();

    void showProgress();

    /** The edit mode closed: the list's toolbar shows what it showed before. */
    void onEditModeClosed();

    /** The module shown as the empty screen (tagged "c" in the child fragments). */
    ActionModuleFragment createActionModule();
}
