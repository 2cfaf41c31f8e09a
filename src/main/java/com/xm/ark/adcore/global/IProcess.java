/*
 * Declares a shared set filled once, when the interface initialises, with three strings from
 * StringDecryptor.decrypt.
 */
package com.xm.ark.adcore.global;

import com.eltaria.callshow.StringDecryptor;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {
    Set<String> names = new HashSet<String>() {{
        add(StringDecryptor.decrypt(""));
        add(StringDecryptor.decrypt(""));
        add(StringDecryptor.decrypt(""));
    }};
}
