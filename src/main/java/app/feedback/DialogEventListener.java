/*
 * Host contract checked by BaseDialogFragment.onAttach; it adds nothing to FavoriteListener.
 */
package app.feedback;

import events.FavoriteListener;

public abstract interface DialogEventListener extends FavoriteListener {
}
