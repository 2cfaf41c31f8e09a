package com.eltaria.callshow;

import unnamed.XorDecoder;

public final class StringDecryptor {

    public static String decrypt(String encrypted) {
        return XorDecoder.decode(encrypted, "-1707277200");
    }

}
