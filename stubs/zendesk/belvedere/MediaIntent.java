/* Stand-in for Zendesk Belvedere (the attachment picker of the Zendesk support SDK, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the members it calls. */
package zendesk.belvedere;

import android.content.Intent;
import android.os.Parcel;

/** An intent of the picker with its request code and target, read back from a parcel. */
public final class MediaIntent {
    public final int requestCode;
    public final Intent intent;
    public final String target;
    public final boolean available;

    public MediaIntent(Parcel parcel) {
        this.requestCode = parcel.readInt();
        this.intent = parcel.readParcelable(MediaIntent.class.getClassLoader());
        this.target = parcel.readString();
        this.available = parcel.readInt() == 1;
    }
}
