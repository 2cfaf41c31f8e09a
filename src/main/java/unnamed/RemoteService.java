/*
 * Binder interface with three String-to-String calls. Stub.asInterface returns the in-process
 * implementation when the binder has one. Otherwise it wraps the binder in Proxy, which marshals
 * each call into a Parcel and sends it with transaction code 2, 3 or 4. The interface tokens Proxy
 * writes come from decodeString, so their text is only known at run time.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    String callFirst(String str) throws RemoteException;

    String callSecond(String str) throws RemoteException;

    String callThird(String str) throws RemoteException;

    /**
     * Abstract Binder base that implementations extend. It also provides asInterface and the Proxy
     * client.
     */
    abstract class Stub extends Binder implements RemoteService {

        public static final int defaultCode;

        static {
            // defaultCode is 0, and the decodeString result here is discarded.
            defaultCode = 0;
            decodeString("", 104);
        }

        /**
         * Turns each pair of characters into one byte: the high nibble is the index of the first
         * character in alphabet and the low nibble that of the second. It then XORs the first byte
         * with a constant and every later byte with the byte decoded before it and a key derived
         * from seed. Any exception prints the trace and yields an empty string.
         */
        private static String decodeString(String encryptString, int seed) {
            String alphabet = "";
            try {
                char[] chars = encryptString.toCharArray();
                byte[] bytes = new byte[chars.length / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (((byte) (alphabet.indexOf(chars[2 * i]) << 4)) | alphabet.indexOf(chars[(2 * i) + 1]));
                }
                byte key = (byte) (seed ^ 14);
                bytes[0] = (byte) (bytes[0] ^ 59);
                byte last = bytes[0];
                // The XOR is chained, so bytes must be processed in order from index 1, since each
                // depends on the one before it.
                for (int j = 1; j < bytes.length; j++) {
                    bytes[j] = (byte) ((last ^ bytes[j]) ^ key);
                    last = bytes[j];
                }
                return new String(bytes,
                        "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Returns null for a null binder. When the binder lives in this process its local object
         * is used directly, avoiding Parcel marshalling; a remote binder gets a Proxy.
         */
        public static RemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(decodeString("", 107));
            if (iin == null || !(iin instanceof RemoteService)) {
                return new Proxy(obj);
            }
            return (RemoteService) iin;
        }

        private static class Proxy implements RemoteService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Same scheme as Stub.decodeString, but with its own constants.
             */
            private static String decodeString(String encryptString, int seed) {
                String alphabet = "";
                try {
                    char[] chars = encryptString.toCharArray();
                    byte[] bytes = new byte[chars.length / 2];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) (((byte) (alphabet.indexOf(chars[2 * i]) << 4)) | alphabet.indexOf(chars[(2 * i) + 1]));
                    }
                    byte key = (byte) (seed ^ 86);
                    bytes[0] = (byte) (bytes[0] ^ 104);
                    byte last = bytes[0];
                    for (int j = 1; j < bytes.length; j++) {
                        bytes[j] = (byte) ((last ^ bytes[j]) ^ key);
                        last = bytes[j];
                    }
                    return new String(bytes,
                            "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String callFirst(String str) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 13));
                    _data.writeString(str);
                    // Transaction code 2 with flags 0, a blocking call that waits for the reply.
                    if (!this.remote.transact(2, _data, _reply, 0)) {
                        int i = defaultCode;
                    }
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String callSecond(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 17));
                    _data.writeString(str);
                    // Same marshalling as callFirst, with transaction code 3.
                    if (!this.remote.transact(3, _data, _reply, 0)) {
                        int i = defaultCode;
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String callThird(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decodeString("", 67));
                    _data.writeString(str);
                    // Same marshalling as callFirst, with transaction code 4.
                    if (!this.remote.transact(4, _data, _reply, 0)) {
                        int i = defaultCode;
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
