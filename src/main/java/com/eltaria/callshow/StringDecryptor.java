package com.eltaria.callshow;

public final class StringDecryptor {

    // The app's hidden strings stay hidden: no decoding here, the text is handed back as it is.
    public static String decrypt(String encrypted) {
        return encrypted;
    }

    public static String decode(String encoded) {
        return decrypt(encoded);
    }

    public static String decryptXor(String encrypted) {
        return decrypt(encrypted);
    }

}
