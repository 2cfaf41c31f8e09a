package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of the system open-id service ("com.heytap.openid.IOpenID") that {@link OpenIdHelper} binds;
 * the helper writes the call itself on {@link OpenIdStub.Proxy#remote}.
 */
public interface OpenIdService extends IInterface {

    abstract class OpenIdStub extends Binder implements OpenIdService {

        /** Flags of the calls made on the service: none (a synchronous call). */
        public static final int stubFlag = 0;

        public static class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
