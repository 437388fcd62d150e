package remote;

import android.os.IInterface;

/** A service object reached through a binder (the interface read from a parcel). */
public interface RemoteObject extends IInterface {
}
