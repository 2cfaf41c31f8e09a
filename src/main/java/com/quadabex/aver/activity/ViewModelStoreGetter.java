/*
 * Zero-argument function object whose c() returns the activity's view model store from f();
 * BanlvContractSelectActivity pairs it with DefaultFactoryGetter when building its
 * ContractViewModel holder.
 */
package com.quadabex.aver.activity;

import androidx.activity.ComponentActivity;

import c.m.b0;

import e.q.a.a;
import e.q.b.g_2;
import e.q.b.h;

public final class ViewModelStoreGetter extends h implements a {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object c() {
        b0 store = this.activity.f();
        g_2.c(store, "viewModelStore");
        return store;
    }
}
