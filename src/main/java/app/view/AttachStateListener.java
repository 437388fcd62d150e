/*
 * Dispatches window attach and detach callbacks to one target object, choosing the behaviour by
 * the integer kind given at construction and casting the target to the type that kind expects.
 * Kinds 0 and 1 act only on detach, removing a popup's global-layout listener from its tree
 * observer. Kind 2 registers a touch-exploration listener on attach and unregisters it on detach.
 * Kind 3 adds a draw listener once the view is attached, and any other kind runs a Runnable on the
 * first attach. Every kind except 2 removes this listener after acting, so kind 2 alone pairs each
 * attach with a detach.
 */
package app.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import app.handler.ViewStateCache;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object target;
    /**
     * Selects the branch in both callbacks; it must match the runtime type of target, or the casts
     * throw ClassCastException.
     */
    public final int kind;

    public AttachStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onViewAttachedToWindow(View v) {
        final int first = this.kind;
        switch (first) {
            case 0:
            case 1:
                break;
            case 2:
                textfield.EndCompoundLayout textField = (textfield.EndCompoundLayout) target;
                int i = textfield.EndCompoundLayout.c0;

                // Registration needs both the listener and the manager to be present, and it
                // happens only while the view is actually attached.
                if (textField.a0 != null && textField.W != null) {
                    WeakHashMap weakHashMap = ViewStateCache.cache;
                    if (ViewCompat.isAttachedToWindow(textField)) {
                        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(textField.W, textField.a0);
                    }
                }
                break;
            case 3:
                // The draw listener goes on the observer of the now-attached view, and this
                // listener then removes itself, so the draw listener is added only once.
                v.getViewTreeObserver().addOnDrawListener((ViewTreeObserver.OnDrawListener) target);
                v.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Removing this listener before running the Runnable means it runs at most once
                // for this registration.
                v.removeOnAttachStateChangeListener(this);
                ((Runnable) target).run();
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                MenuPopup menuPopup = (MenuPopup) target;
                ViewTreeObserver viewTreeObserver = menuPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A tree observer captured earlier can die when the hierarchy changes, and
                    // calling a dead observer throws, so the view's current observer is fetched
                    // and stored before the listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        menuPopup.treeObserver = v.getViewTreeObserver();
                    }
                    menuPopup.treeObserver.removeGlobalOnLayoutListener(menuPopup.globalLayoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                ListPopup listPopup = (ListPopup) target;
                ViewTreeObserver observer = listPopup.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        listPopup.treeObserver = v.getViewTreeObserver();
                    }
                    listPopup.treeObserver.removeGlobalOnLayoutListener(listPopup.globalLayoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                textfield.EndCompoundLayout textField = (textfield.EndCompoundLayout) target;
                int i = textfield.EndCompoundLayout.c0;
                AccessibilityManagerCompat.TouchExplorationStateChangeListener listener = textField.a0;
                if (listener != null) {
                    AccessibilityManager manager = textField.W;
                    if (manager != null) {
                        // Undoes the attach-time registration so the manager holds no reference to
                        // the listener while the view is detached.
                        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener);
                    }
                }
                // Kind 2 keeps this listener on the view, so the listener is registered again on
                // every later attach.
                break;
            case 3:
                v.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
