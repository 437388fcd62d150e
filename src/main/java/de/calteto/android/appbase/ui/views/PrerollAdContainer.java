/*
 * ConstraintLayout subclass that adds nothing beyond the two-argument constructor used for XML
 * inflation.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PrerollAdContainer extends ConstraintLayout {

    public PrerollAdContainer( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

}
