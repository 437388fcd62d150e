/*
 * Reacts to the end of a typeface load for one of two targets, chosen by the kind given at
 * construction. For a Chip, a successful load sets the text again and requests layout and redraw;
 * a failure is ignored. For the i_2 target, a failure, or a load reported with z false, sets its
 * flag e and calls a() on what f.get() returns, if anything.
 */
package app.ui.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.h_2;
import com.google.android.material.internal.i_2;

import typeface.TypefaceLoadCallback;

public final class TypefaceCallback extends TypefaceLoadCallback {

    // 0: target is a Chip, otherwise: target is an i_2 text helper
    public final int kind;

    public final Object target;

    public TypefaceCallback(Object target, int kind) {
        super(3);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTypefaceFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                i_2 textHelper = (i_2) this.target;
                textHelper.e = true;
                // f.get() may yield null, and then only the flag is set.
                h_2 delegate = (h_2) textHelper.f.get();
                if (delegate != null) {
                    delegate.a();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable drawable = chip.a;
                // When g1 is set the text comes from h0; otherwise the current text is set again.
                // Layout and redraw follow so the loaded typeface takes effect.
                chip.setText(drawable.g1 ? drawable.h0 : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A load with z true needs nothing here; only z false takes the same path as a
                // failure.
                if (!z) {
                    i_2 textHelper = (i_2) this.target;
                    textHelper.e = true;
                    h_2 delegate = (h_2) textHelper.f.get();
                    if (delegate != null) {
                        delegate.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
