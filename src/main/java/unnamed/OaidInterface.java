/*
 * A Binder interface to a remote identifier service that answers OAID, VAID and AAID queries plus
 * a support flag. Stub.asInterface gives back the local object when the binder lives in the same
 * process and otherwise wraps it in a Proxy. Each Proxy method writes an interface token and any
 * package name into a Parcel, calls transact with a fixed code, rethrows any remote exception
 * through readException, reads the result, and recycles both parcels. The token strings come from
 * decodeString, which turns hex text into bytes and undoes a chained XOR keyed by its second
 * argument.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    /**
     * The Proxy sends getOaid as code 5, isOaidSupported as 3, getVaid as 1 and getAaid as 4; the
     * remote side must use the same codes.
     */
    String getOaid(String packageName) throws RemoteException;
    boolean isOaidSupported() throws RemoteException;
    String getVaid() throws RemoteException;
    String getAaid(String packageName) throws RemoteException;

    /**
     * Supplies asInterface to pick a local object or a Proxy for a binder.
     */
    public static abstract class Stub extends Binder implements OaidInterface {
        public static final int TRANSACTION_NONE = 0;

        static {
            // Runs the decoder once when the class loads; the result is discarded.
            decodeString("", 101);
        }

        // Hex-decodes the input and undoes a chained XOR over its bytes
        private static String decodeString(String encoded, int key) {
            try {
                // Each pair of hex characters becomes one byte; an odd trailing character is
                // ignored.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int charIndex = index * 2;
                    int high = "".indexOf(chars[charIndex]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                }
                // The first byte is XORed with a fixed constant, and each later byte with the
                // previous decoded byte and the key-derived mask, so the bytes must be decoded in
                // order.
                byte mask = (byte) (key ^ 0x15);
                bytes[0] ^= 0x1e;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static OaidInterface asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface(decodeString("", 69));
                // A local object of this interface is returned as is, so same-process calls skip
                // marshalling.
                return queryLocalInterface != null && queryLocalInterface instanceof OaidInterface ? (OaidInterface)queryLocalInterface : new Stub.Proxy(binder);
            }
        }

        private static class Proxy implements OaidInterface {
            /**
             * The binder that every transact call is sent through.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Hex-decodes the input and undoes a chained XOR over its bytes
            private static String decodeString(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    // Uses different constants from Stub's decoder, so text encoded for one does
                    // not decode with the other.
                    byte mask = (byte) (key ^ 0x6e);
                    bytes[0] ^= 0x5a;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                        previous = bytes[index];
                    }
                    return new String(bytes, "");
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
            public String getOaid(String packageName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 55));
                    obtain.writeString(packageName);
                    // Flag 0 makes a blocking call that waits for the reply parcel.
                    this.remote.transact(5, obtain, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply before the result
                    // is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Runs even when transact or readException throws, so both pooled parcels
                    // always go back to the pool.
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isOaidSupported() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 111));
                    this.remote.transact(3, obtain, reply, 0);
                    reply.readException();
                    // The flag arrives as an int; any non-zero value means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getVaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 10));
                    this.remote.transact(1, obtain, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getAaid(String packageName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 110));
                    // The package name must be written after the token, in the order the remote
                    // side reads it.
                    obtain.writeString(packageName);
                    this.remote.transact(4, obtain, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
