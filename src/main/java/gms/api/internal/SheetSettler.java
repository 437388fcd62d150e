/*
 * Serves two roles, chosen by the constructor. In the no-argument form it builds requests: target
 * holds a Feature array, action holds a PlaybackRequest, settled is the auto-resolve flag and
 * targetState is the method key, and build packages these into an ExecutableRequest. In the sheet
 * forms (mode 1 for bottom sheets, mode 2 for side sheets), target holds a sheet behavior, action
 * holds a Runnable, and settle posts that Runnable onto the sheet's view.
 */
package gms.api.internal;

import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.handler.ViewAnimationCompat;
import app.handler.ViewCompat;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetSettler {
    public int mode;
    public boolean settled;
    public int targetState;
    public Object target;
    public Object action;

    /**
     * With settled true and targetState 0 as defaults, a built request auto-resolves features
     * whenever a feature array is set, and uses method key 0.
     */
    public SheetSettler() {
        this.mode = 0;
        this.settled = true;
        this.targetState = 0;
    }

    public final ExecutableRequest build() {
        boolean z = true;
        // The only check that action is set happens here at build time, not in the constructor.
        if (((PlaybackRequest) this.action) == null) {
            z = false;
        }
        com.urbanairship.util.b_2.j(z, "execute parameter required");
        // With features set and settled left true, the resulting FeatureSpec has auto-resolve on;
        // with target null it is off.
        return new ExecutableRequest(this, (Feature[]) this.target, this.settled, this.targetState);
    }

    /**
     * state is recorded only while the sheet's view reference is live. While settled is true,
     * later calls only update targetState; when it is false, the action is posted once and settled
     * flips to true.
     */
    public final void settle(int state) {
        switch (this.mode) {
            case 1:
                Reference reference = ((BottomSheetBehavior) this.target).U;
                if (reference != null && reference.get() != null) {
                    this.targetState = state;
                    if (!this.settled) {
                        View view = (View) ((BottomSheetBehavior) this.target).U.get();
                        Runnable runnable = (Runnable) this.action;
                        WeakHashMap weakHashMap = ViewCompat.viewPropertyAnimatorMap;
                        ViewAnimationCompat.postOnAnimation(view, runnable);
                        this.settled = true;
                    }
                }
                return;
            // Mode 2, and any mode other than 1, treats target as a SideSheetBehavior.
            default:
                Reference reference2 = ((SideSheetBehavior) this.target).p;
                if (reference2 != null && reference2.get() != null) {
                    this.targetState = state;
                    if (!this.settled) {
                        View view2 = (View) ((SideSheetBehavior) this.target).p.get();
                        Runnable runnable2 = (Runnable) this.action;
                        WeakHashMap weakHashMap2 = ViewCompat.viewPropertyAnimatorMap;
                        ViewAnimationCompat.postOnAnimation(view2, runnable2);
                        this.settled = true;
                    }
                }
                return;
        }
    }

    /**
     * This constructor does not chain to the no-argument one, so settled starts false and the
     * first settle posts the action.
     */
    public SheetSettler(SideSheetBehavior sideSheetBehavior) {
        this.mode = 2;
        this.target = sideSheetBehavior;
        this.action = new androidx.activity.d_2(this, 17);
    }

    public SheetSettler(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 1;
        this.target = bottomSheetBehavior;
        this.action = new com.google.android.material.bottomsheet.e_2(this);
    }

    /**
     * The int argument is ignored.
     */
    public SheetSettler(BottomSheetBehavior bottomSheetBehavior, int i) {
        this(bottomSheetBehavior);
    }
}
