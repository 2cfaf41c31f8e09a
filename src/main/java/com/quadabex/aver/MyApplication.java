/*
 * Keeps the running Application instance in a static field once onCreate runs.
 */
package com.quadabex.aver;

import android.app.Application;

import c.o.b_2;

public final class MyApplication extends b_2 {

    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
