package textfield;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * Stand-in for the material text field's end-icon layout (package-private in the material library; the decompile
 * names it com.google.android.material.textfield.m_2): its accessibility manager (W) and the touch-exploration
 * listener (a0) that app.view.AttachStateListener kind 2 adds while attached and removes when detached.
 */
public class EndCompoundLayout extends LinearLayout {
    public static int c0;

    public AccessibilityManager W;

    public AccessibilityManagerCompat.TouchExplorationStateChangeListener a0;

    public EndCompoundLayout(Context context) {
        super(context);
    }
}
