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
            public void sendBundle(Bundle paramBundle) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    /** 安全校验 */
                    localParcel1.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    localParcel1.writeInt(1);
                    paramBundle.writeToParcel(localParcel1, Stub.flagNone);
                    boolean res = this.remote.transact(1, localParcel1, localParcel2, Stub.flagNone);
                    if (!res) {
                        int flags = Stub.flagNone;
                    }
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }

        /** 当前客户端通讯标志 */
        public static final int flagNone = 0;
    }

    public void sendBundle(Bundle paramBundle) throws RemoteException;
}
