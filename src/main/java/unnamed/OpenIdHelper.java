/*
 * Fetches an open id from a bound service that speaks the com.heytap.openid.IOpenID interface. The
 * ServiceConnection stores the connected binder, as an OpenIdService, in the shared service field
 * and wakes a thread waiting on lock. getOpenId then sends the app's package name, the SHA1 hex of
 * its first signing certificate and the given app id in one transaction, and returns the reply
 * string. The package name and the hash are worked out once and reused by later calls.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OpenIdHelper {
    public OpenIdService service = null;
    public ServiceConnection connection;
    public String packageName = null;
    public String signatureHash = null;
    public final Object lock = new Object();

    /**
     * The nested holder creates INSTANCE only when Holder is first used, and class initialization
     * makes that creation happen once.
     */
    public static class Holder {
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }

    public OpenIdHelper() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                int stubFlag = OpenIdService.OpenIdStub.stubFlag;
                OpenIdService connected;
                if (binder == null) {
                    connected = null;
                } else {
                    // A binder from the same process that implements the interface is used
                    // directly; any other binder is wrapped in a Proxy.
                    IInterface local = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                    connected = local != null && local instanceof OpenIdService ? (OpenIdService) local
                            : new OpenIdService.OpenIdStub.Proxy(binder);
                }
                service = connected;
                synchronized (lock) {
                    // Wakes one thread blocked in lock.wait. service is set before this, so the
                    // woken thread sees a usable value.
                    lock.notify();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
    }

    public final String getOpenId(Context context, String appId) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        // The hash stays null when no package info or signature is found. This branch then runs
        // again on the next call, and null is sent in the parcel.
        if (TextUtils.isEmpty(this.signatureHash)) {
            Signature[] signs;
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            signs = packageInfo == null ? null : packageInfo.signatures;
            String hash = null;
            if (signs != null && signs.length > 0) {
                Signature signature = signs[0];
                byte[] signatureBytes = signature.toByteArray();
                MessageDigest messageDigest = null;
                try {
                    messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digests = messageDigest.digest(signatureBytes);
                        StringBuilder hexStr = new StringBuilder();
                        String hexByte;
                        for (byte digest : digests) {
                            // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps
                            // two digits with any leading zero. Byte 0x0A gives "10a" and then
                            // "0a"; byte -1 masks to 0xFF and gives "1ff" and then "ff".
                            hexByte = Integer.toHexString(digest & 0xFF | 0x100).substring(1, 3);
                            hexStr.append(hexByte);
                        }
                        hash = hexStr.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signatureHash = hash;
        }
        // Needs service to be connected and to be a Proxy. A null service or a same-process object
        // fails at this cast or at proxy.remote, and this method does not wait on lock.
        OpenIdService.OpenIdStub.Proxy proxy = (OpenIdService.OpenIdStub.Proxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openid;
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString(appId);
            // Code 1 carrying the three strings in this order is the request. It is a blocking
            // call whose reply holds an exception header and then the id string.
            proxy.remote.transact(1, data, reply, 0);
            reply.readException();
            openid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // A null or empty id is returned as "", so callers never get null.
        if (TextUtils.isEmpty(openid)) {
            openid = "";
        }
        return openid;
    }
}
