/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.utils.helpers;

import android.os.AsyncTask;

/** Fetches the advertising id; here no id is ever found (no Play services). */
public final class AdIdManager {

    private AdIdManager() {
    }

    /** The background fetch of the advertising id. */
    public static class FetchAdIdInfoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
