/*
 * Holds one lazily created SingletonHolder, made on the first getInstance call and returned by
 * every later one; the constructor is private.
 */
package com.xm.ark.encode;

import android.os.Build;

public class SingletonHolder {
    private SingletonHolder() {
    }

    private static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }
}
