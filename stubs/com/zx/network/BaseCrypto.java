// Stand-in for the ZX device-id SDK's BaseCrypto. Its keys come from the SDK's native library, which is not in this
// tree: the base key and the secret key are absent (null).
package com.zx.network;

import javax.crypto.SecretKey;

public class BaseCrypto {
    public static SecretKey secretKey;

    public static String getBaseKey() {
        return null;
    }
}
