package com.eltaria.callshow;

/** Another name for {@link StringDecryptor#decrypt(String)}. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return StringDecryptor.decrypt(encoded);
    }
}
