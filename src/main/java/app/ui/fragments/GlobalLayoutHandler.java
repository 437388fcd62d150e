/*
 * Handles a global layout callback according to kind: kind 0 measures the ContinueEpisodeFragment
 * card and collapses it, and any other kind reacts to the value a keyboard helper reports. target
 * and callback are cast per kind, so each constructor call must pair them correctly: a fragment
 * with its root View for kind 0, or the helper with an Activity for kind 1, which the two-argument
 * constructor supplies.
 */
package app.ui.fragments;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public int kind;
    public final Object target;
    /**
     * Typed as KeyEvent.Callback so that both a View and an Activity fit.
     */
    public final KeyEvent.Callback callback;

    public GlobalLayoutHandler(Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = obj;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // Measure the view once, then collapse it until content is available
                View view = (View) this.callback;
                // Unregistering before hideContent matters: otherwise the layout pass caused by
                // the collapse would run this branch again and store height 0.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ContinueEpisodeFragment continueEpisodeFragment = (ContinueEpisodeFragment) this.target;
                continueEpisodeFragment.layoutMode = view.getHeight();
                // With a positive height, hideContent takes its collapse branch and leaves
                // layoutMode for showContent to expand to.
                continueEpisodeFragment.hideContent();
                return;
            default:
                zendesk.belvedere.e0_2 keyboardHelper = (zendesk.belvedere.e0_2) this.target;
                int keyboardHeight = zendesk.belvedere.e0_2.a(keyboardHelper, (Activity) this.callback);
                // Only a positive value that differs from the one stored in c is recorded, so
                // repeated layouts with the same value skip the peek-height update.
                if (keyboardHeight > 0 && keyboardHelper.c != keyboardHeight) {
                    keyboardHelper.c = keyboardHeight;
                    zendesk.belvedere.d0_2 sizeListener = keyboardHelper.t;
                    if (sizeListener != null) {
                        zendesk.belvedere.b0_2 popup = (zendesk.belvedere.b0_2) ((zendesk.belvedere.r_2) sizeListener).a;
                        BottomSheetBehavior bottomSheetBehavior = popup.l;
                        int i = bottomSheetBehavior.getPeekHeight();
                        // The new peek height is the popup's top padding plus its helper's
                        // keyboard height, and it is set only when the current peek height differs
                        // from the value.
                        if (keyboardHeight != i) {
                            bottomSheetBehavior.setPeekHeight(popup.e.getPaddingTop() + popup.d.getKeyboardHeight());
                        }
                    }
                }
                ArrayList listeners = keyboardHelper.d;
                // Every layout pass notifies the weak-referenced listeners: dismissed when the
                // value is zero or less, and visible otherwise; cleared references are skipped.
                if (listeners == null || keyboardHeight <= 0) {
                    Iterator it = listeners.iterator();
                    while (it.hasNext()) {
                        Reference next = (WeakReference) it.next();
                        if (next.get() != null) {
                            ((zendesk.belvedere.c0_2) next.get()).onKeyboardDismissed();
                        }
                    }
                } else {
                    Iterator it2 = listeners.iterator();
                    while (it2.hasNext()) {
                        Reference next2 = (WeakReference) it2.next();
                        if (next2.get() != null) {
                            ((zendesk.belvedere.c0_2) next2.get()).onKeyboardVisible();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Keyboard-helper form, always kind 1.
     */
    public GlobalLayoutHandler(zendesk.belvedere.e0_2 keyboardHelper, Activity activity) {
        this(keyboardHelper, activity, 1);
    }
}
