/*
 * Binder interface with a single call, sendBundle, that passes a Bundle to another process. The
 * nested Proxy2 is the client side. It writes an interface descriptor and the bundle into a parcel
 * and makes a blocking transact on the remote binder. It then reads back any exception the remote
 * side reported.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SdkService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements SdkService {
        public static final int TRANSACTION_sendBundle = 0;
        public static final class Proxy2 implements SdkService {
            public IBinder remote;
            @Override
            public final IBinder asBinder() {
                return remote;
            }
            @Override
            public final void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // The 1 is the non-null marker that AIDL-style readers expect before a
                    // parcelable.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    boolean transact = remote.transact(1, data, reply, 0);
                    if (!transact) {
                        int i = Stub.TRANSACTION_sendBundle;
                    }
                    // Turns an error written into the reply by the remote side into an exception
                    // thrown here.
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
