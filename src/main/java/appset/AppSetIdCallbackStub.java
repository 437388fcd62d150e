/*
 * Receives the app set ID reply over Binder. Transaction code 1 carries an optional Status and an
 * optional zzc, read in that order. They are turned into an AppSetInfo and passed with the
 * callback's TaskSource to com.bumptech.glide.f_2.E.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import appsetid.AppSetInfo;

public abstract class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 lie beyond the user call range and go to Binder first. User codes
        // must carry this interface's token, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Only code 1 is handled, and any other code returns false.
        if (code != 1) {
            return false;
        }
        int parcelInit = ParcelHelper.LOADED;
        Parcelable.Creator<Status> creator = Status.CREATOR;
        // Each parcelable is preceded by an int flag where 0 means null, so a null Status or a
        // null result can arrive and is passed on as null.
        Status status = (Status) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
        Parcelable.Creator<zzc> creator1 = zzc.CREATOR;
        zzc result = (zzc) (data.readInt() == 0 ? null : (Parcelable) creator1.createFromParcel(data));
        // This cast means every concrete instance must be an AppSetIdResultCallback.
        AppSetIdResultCallback callback = (AppSetIdResultCallback) this;
        com.bumptech.glide.f_2.E(status, result != null ? new AppSetInfo(result.zzb(), result.zza()) : null, callback.taskSource);
        return true;
    }
}
