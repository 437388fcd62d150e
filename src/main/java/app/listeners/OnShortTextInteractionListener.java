package app.listeners;

import android.view.View;

/**
 * The click listener of short text list items (tags, action buttons).
 */
public interface OnShortTextInteractionListener extends View.OnClickListener {
}
