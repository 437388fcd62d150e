/*
 * Material switch that can change its checked state without notifying its listener. It keeps its
 * own copy of the listener so that state restore and setCheckedSilent can detach it around the
 * change and reattach it afterwards.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import logging.Logger;
import logging.Logging;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SilentRestoreSwitch extends SwitchMaterial {

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SilentRestoreSwitch( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public final void onRestoreInstanceState( Parcelable state ) {
        Logger logger = Logging.logger;
        logger.tag( "SilentRestoreSwitch" );
        logger.debug( "onRestoreInstanceState called" );
        // Restoring the saved checked state goes through the checked-change path, which would
        // otherwise fire the listener as though the user had toggled.
        super.setOnCheckedChangeListener( null );

        super.onRestoreInstanceState( state );

        super.setOnCheckedChangeListener( checkedChangeListener );
    }

    public void setCheckedSilent(boolean isChecked) {
        super.setOnCheckedChangeListener( null );

        super.setChecked( isChecked );

        super.setOnCheckedChangeListener( checkedChangeListener );
    }

    @Override
    public void setOnCheckedChangeListener( CompoundButton.OnCheckedChangeListener listener ) {
        // Stored before passing it on, so the silent paths reattach exactly the last listener set,
        // including null.
        checkedChangeListener = listener;

        super.setOnCheckedChangeListener( listener );
    }
}
