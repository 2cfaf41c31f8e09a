package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    public static abstract class Stub extends Binder implements McsSdkService {

        public static McsSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (iin != null && iin instanceof McsSdkService) {
                return ((McsSdkService) iin);
            }
            return new McsSdkService.Stub.Proxy(obj);
        }

        private static class Proxy implements McsSdkService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    /** 安全校验 */
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    data.writeInt(1);
                    bundle.writeToParcel(data, Stub.flagNone);
                    boolean res = this.remote.transact(1, data, reply, Stub.flagNone);
                    if (!res) {
                        int flags = Stub.flagNone;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /** 当前客户端通讯标志 */
        public static final int flagNone = 0;
    }

    public void sendBundle(Bundle bundle) throws RemoteException;
}
