/*
 * Callbacks for choosing a tag and asking whether a tag is selected.
 */
package app.ui.fragments;

public interface TagSelectionListener {

    void onTagSelected(String tag);

    boolean isTagSelected(String tag);
}
