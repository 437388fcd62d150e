/*
 * Observer for HighlightListFragment, with the behaviour chosen by the int kind. Kind 0 is the
 * fragment's primary observer and receives IdNamePair events. Other kinds receive the list
 * Resource and hand it to the fragment's applyListData.
 */
package app.ui.fragments;

import androidx.lifecycle.Observer;

import app.data.Resource;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import logging.Logger2;
import logging.Logging;
import media.IdNamePair;

public final class StationListObserver implements Observer {
    public final int type;
    public final HighlightListFragment owner;

    public StationListObserver(HighlightListFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object x) {
        ModuleListFragment2 fragment = this.owner;
        switch (this.type) {
            case 0: {
                final IdNamePair pair = (IdNamePair) x;
                int screenId = HighlightListFragment.SCREEN_ID;
                DisplayType displayType = fragment.displayType;
                // Acts only for LIST and NUMBERED_LIST display types and only once the adapter
                // exists; the pair's first value is a MediaIdentifier and its second a title
                // string.
                if ((displayType == DisplayType.LIST || displayType == DisplayType.NUMBERED_LIST)
                        && fragment.adapter != null) {
                    MediaIdentifier identifier = (MediaIdentifier) pair.first;
                    String title = (String) pair.second;
                }
                return;
            }
            default: {
                final Resource data = (Resource) x;
                int screenId = HighlightListFragment.SCREEN_ID;
                Logger2 logger = Logging.LOGGER;
                logger.tag("n1");
                logger.info("observe getShortStationsList for systemName [%s] -> [%s]", fragment.systemName, data);
                // The whole Resource, whatever its status, is passed on together with the true
                // flag.
                fragment.applyListData(data, true);
                return;
            }
        }
    }

}
