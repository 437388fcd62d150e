/* Stand-in for Zendesk Belvedere (the attachment picker of the Zendesk support SDK, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the members it calls. */
package zendesk.belvedere;

import android.os.Parcel;

public final class BelvedereUi {
    private BelvedereUi() {}

    /** The picker's configuration, read back from a parcel. */
    public static final class UiConfig {
        public final Parcel source;

        public UiConfig(Parcel parcel) {
            this.source = parcel;
        }
    }
}
