package zendesk.belvedere;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stand-in for Zendesk Belvedere's image stream popup (shrunk name b0): its bottom sheet behaviour
 * (l), content view (e) and keyboard helper (d). Zendesk is not served; only what
 * GlobalLayoutHandler reads.
 */
public class b0_2 {
    public BottomSheetBehavior l;
    public View e;
    public e0_2 d;
}
