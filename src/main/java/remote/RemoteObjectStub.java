package remote;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder into its RemoteObject: the local object when it is one, else a proxy. */
public abstract class RemoteObjectStub {

    public static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("remote.RemoteObject");
        if (local instanceof RemoteObject) {
            return (RemoteObject) local;
        }
        return () -> binder;
    }
}
