/*
 * Defines the remote interface of a download service and the Binder plumbing that carries it
 * between processes. Callers get an instance through Stub.asInterface. Inside the service's own
 * process that is the service object itself. Elsewhere it is a Proxy that writes each call's
 * arguments into a Parcel, sends them under a transaction code and reads the reply. On the service
 * side, Stub.onTransact reads the same arguments in the same order and calls the matching method.
 * Proxy and onTransact share DESCRIPTOR and the TRANSACTION_ codes, so a change to a signature, an
 * argument order or a code must be made on both sides together.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.model.FileDownloadHeader;

/**
 * Every method declares RemoteException because on a Proxy the call crosses processes and can
 * fail, for example when the service process has died.
 */
public interface FileDownloadIpc extends IInterface {

    /**
     * The header may be null: the Proxy then writes a 0 marker in place of the header, and the
     * service receives null.
     */
    void startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes,
                       int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload
            , FileDownloadHeader header, boolean isWifiRequired) throws RemoteException;

    boolean pause(int id) throws RemoteException;

    void pauseAllTasks() throws RemoteException;

    boolean isDownloading(int id) throws RemoteException;

    long getSoFarBytes(int id) throws RemoteException;

    long getTotalBytes(int id) throws RemoteException;

    byte getStatus(int id) throws RemoteException;


    /**
     * registerCallback, unregisterCallback, startForeground and stopForeground are sent one-way by
     * the Proxy: the caller does not wait, and no exception comes back from the service.
     */
    void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException;

    void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException;

    boolean isIdle() throws RemoteException;

    void startForeground(int id, Notification notification) throws RemoteException;

    void stopForeground(boolean removeNotification) throws RemoteException;

    boolean hasTask(int downloadId) throws RemoteException;

    /**
     * Unlike the id-based queries, this one names the task by url and path.
     */
    boolean checkDownloading(String url, String path) throws RemoteException;

    void shutdown() throws RemoteException;

    /**
     * Base class for the service side. It is both a Binder and the interface, so it can be handed
     * out as an IBinder and also be called directly inside its own process.
     */
    abstract class Stub extends Binder implements FileDownloadIpc {

        /**
         * Interface token written first into every request and checked by enforceInterface on
         * receipt. Both processes must use the same string, or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process finds it and asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that lives in this process and already implements the
         * interface is returned as it is, with no parceling. Any other binder is wrapped in a new
         * Proxy.
         */
        public static FileDownloadIpc asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof FileDownloadIpc))) {
                return ((FileDownloadIpc) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Lets a client ask which interface this binder serves; the reply is only the
                // descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String url;
                    url = data.readString();
                    java.lang.String path;
                    path = data.readString();
                    boolean pathAsDirectory;
                    // Booleans travel as ints, and any non-zero value reads as true, matching the
                    // 1 and 0 the Proxy writes.
                    pathAsDirectory = (0 != data.readInt());
                    int callbackProgressTimes;
                    callbackProgressTimes = data.readInt();
                    int callbackProgressMinIntervalMillis;
                    callbackProgressMinIntervalMillis = data.readInt();
                    int autoRetryTimes;
                    autoRetryTimes = data.readInt();
                    boolean forceReDownload;
                    forceReDownload = (0 != data.readInt());
                    com.liulishuo.filedownloader.model.FileDownloadHeader header;
                    // A leading int marks whether a header follows. For 0 nothing more is read for
                    // the header, so the next int read is isWifiRequired.
                    if ((0 != data.readInt())) {
                        header = com.liulishuo.filedownloader.model.FileDownloadHeader.CREATOR.createFromParcel(data);
                    } else {
                        header = null;
                    }
                    boolean isWifiRequired;
                    isWifiRequired = (0 != data.readInt());
                    this.startDownload(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    // The boolean result goes back as 1 or 0, after the no-exception header.
                    boolean result = this.pause(id);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_pauseAllTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseAllTasks();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isDownloading: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    boolean result = this.isDownloading(id);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSoFarBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    long result = this.getSoFarBytes(id);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getTotalBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    long result = this.getTotalBytes(id);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    byte result = this.getStatus(id);
                    reply.writeNoException();
                    // The status travels as a single byte in both directions.
                    reply.writeByte(result);
                    return true;
                }
                case TRANSACTION_isIdle: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isIdle();
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_startForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    int id;
                    id = data.readInt();
                    android.app.Notification notification;
                    // Same marker scheme as the header: 1 followed by the notification's parcel
                    // form, or 0 alone for null.
                    if ((0 != data.readInt())) {
                        notification = android.app.Notification.CREATOR.createFromParcel(data);
                    } else {
                        notification = null;
                    }
                    // No writeNoException here: the Proxy sends this call one-way with no reply
                    // parcel, so nothing is written back. The same holds for stopForeground,
                    // registerCallback and unregisterCallback.
                    this.startForeground(id, notification);
                    return true;
                }
                case TRANSACTION_stopForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean removeNotification;
                    removeNotification = (0 != data.readInt());
                    this.stopForeground(removeNotification);
                    return true;
                }
                case TRANSACTION_hasTask: {
                    data.enforceInterface(DESCRIPTOR);
                    int downloadId;
                    downloadId = data.readInt();
                    boolean result = this.hasTask(downloadId);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IFileDownloadIPCCallback callback;
                    // The callback arrives as a binder and is turned back into the callback
                    // interface through that interface's own Stub.asInterface.
                    callback = IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callback);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    IFileDownloadIPCCallback callback;
                    callback = IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(callback);
                    return true;
                }
                case TRANSACTION_checkDownloading: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String url;
                    url = data.readString();
                    java.lang.String path;
                    path = data.readString();
                    boolean result = this.checkDownloading(url, path);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_shutdown: {
                    data.enforceInterface(DESCRIPTOR);
                    // shutdown answers with writeNoException because its Proxy call is two-way and
                    // waits for the reply.
                    this.shutdown();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed fall to Binder's default handling, which answers the system's own
            // transaction codes and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the service runs in another process. It holds the remote binder
         * and turns each method call into a single transaction on it.
         */
        private static class Proxy implements FileDownloadIpc {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this, so a Proxy passed to asInterface again
                // wraps the same binder.
                return remote;
            }

            @Override
            public void startDownload(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
                // Parcels come from a shared pool. The finally block recycles both of them even
                // when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(path);
                    data.writeInt(((pathAsDirectory) ? (1) : (0)));
                    data.writeInt(callbackProgressTimes);
                    data.writeInt(callbackProgressMinIntervalMillis);
                    data.writeInt(autoRetryTimes);
                    data.writeInt(((forceReDownload) ? (1) : (0)));
                    // Writes 1 and then the header, or 0 alone for null, matching the marker that
                    // onTransact reads.
                    if ((header != null)) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(((isWifiRequired) ? (1) : (0)));
                    // Flag 0 makes this a blocking two-way call. readException then rethrows, in
                    // this process, any exception the service reported through the reply.
                    remote.transact(TRANSACTION_startDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean pause(int id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                    // The reply holds the exception header first and the result after it, so
                    // readException must come before the value is read.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void pauseAllTasks() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_pauseAllTasks, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDownloading(int id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_isDownloading, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public long getSoFarBytes(int id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_getSoFarBytes, data, reply, 0);
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public long getTotalBytes(int id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_getTotalBytes, data, reply, 0);
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public byte getStatus(int id) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                byte result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    result = reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Passes the callback as a binder so the service can call back into this
                    // process. The cast requires the callback to be a Stub instance, that is, a
                    // local implementation. A null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? (IFileDownloadIPCCallback.Stub) callback : null);
                    // One-way: no reply parcel is obtained, transact returns without waiting for
                    // the service, and a failure inside the service's registerCallback is not
                    // reported here.
                    remote.transact(TRANSACTION_registerCallback, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? (IFileDownloadIPCCallback.Stub) callback : null);
                    remote.transact(TRANSACTION_unregisterCallback, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isIdle() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isIdle, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void startForeground(int id, android.app.Notification notification) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    if ((notification != null)) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Sent one-way like the callback calls, so startForeground can return before
                    // the service has acted on it.
                    remote.transact(TRANSACTION_startForeground, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void stopForeground(boolean removeNotification) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(((removeNotification) ? (1) : (0)));
                    remote.transact(TRANSACTION_stopForeground, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean hasTask(int downloadId) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(TRANSACTION_hasTask, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean checkDownloading(String url, String path) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(path);
                    remote.transact(TRANSACTION_checkDownloading, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void shutdown() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // shutdown is two-way, so the caller blocks until the service has run it and
                    // receives any exception the service reported.
                    remote.transact(TRANSACTION_shutdown, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must be the same in the client and the
         * service. Offsets 0 to 14 are each used once: the two callback calls and checkDownloading
         * take 0 to 2, and the rest take 3 to 14 in declaration order. A new method needs an
         * unused offset, because a reused one would route calls to the wrong case.
         */
        static final int TRANSACTION_startDownload = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pauseAllTasks = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_isDownloading = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getSoFarBytes = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getTotalBytes = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isIdle = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_startForeground = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_stopForeground = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_hasTask = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_checkDownloading = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_shutdown = (IBinder.FIRST_CALL_TRANSACTION + 14);

    }
}
