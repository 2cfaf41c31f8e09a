/*
 * Stateless Callback3 that hides whatever ViewGroup it is given with View.GONE, which also frees
 * its layout space. One shared INSTANCE is enough because it holds no fields.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.view.ViewGroup;

import unnamed.Callback3;

public final class HideGroupConsumer implements Callback3 {
    public static final HideGroupConsumer INSTANCE = new HideGroupConsumer();

    private HideGroupConsumer() {
    }

    @Override
    public final void accept(Object arg) {
        ViewGroup group = (ViewGroup) arg;
        int guideMode = PermissionGuideActivity.DEFAULT_VALUE;
        group.setVisibility(View.GONE);
    }
}
