package de.calteto.android.appbase.adapter.actions;

import android.os.Parcelable;

/**
 * An action offered in an action list or bottom sheet (download, sleep timer, alarm, share, my
 * podcasts entries); it is parcelled with the list and says whether its row shows an arrow.
 */
public interface DecoratableAction extends Parcelable {
    boolean hasArrow();
}
