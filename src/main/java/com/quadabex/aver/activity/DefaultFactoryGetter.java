/*
 * Zero-argument function object that supplies the view model factory for an activity, creating it
 * once and caching it in the activity's j_2 field. Calling c() before the activity has an
 * Application throws IllegalStateException.
 */
package com.quadabex.aver.activity;

import androidx.activity.ComponentActivity;

import c.m.t;

import e.q.a.a;
import e.q.b.h;

public final class DefaultFactoryGetter extends h implements a {
    public final ComponentActivity activity;

    public DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object c() {
        ComponentActivity componentActivity = this.activity;
        if (componentActivity.getApplication() != null) {
            if (componentActivity.j_2 == null) {
                // Intent extras go into the factory when an intent exists; otherwise null is
                // passed.
                componentActivity.j_2 = new t(componentActivity.getApplication(), componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null);
            }
            return componentActivity.j_2;
        }
        throw new IllegalStateException("Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.");
    }
}
