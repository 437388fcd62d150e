// Stand-in for androidx.mediarouter's MediaRouteActionProvider (androidx.mediarouter is not served): the toolbars'
// cast item names it as its action provider. As the real provider does while no cast device is found (none can be
// found here), it keeps its item hidden, however often the item is set visible.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;

public class MediaRouteActionProvider extends ActionProvider {

    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    /** No route button: the item is never shown. */
    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean overridesItemVisibility() {
        return true;
    }

    /** No cast route is available. */
    @Override
    public boolean isVisible() {
        return false;
    }
}
