package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id inside a root view, for the hand-written view bindings.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * The view with this id below (or at) root, or null.
     */
    public static <T extends View> T findChildById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
