/*
 * Holds a reference to a JindouFloatView2 and implements FloatViewHelper's listener interface on
 * its behalf.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import com.xm.ark.adcore.ad.view.FloatViewHelper;

public final class FloatViewClickListener implements FloatViewHelper.Listener {
    public final JindouFloatView2 floatView;

    public FloatViewClickListener(JindouFloatView2 floatView) {
        this.floatView = floatView;
    }
}
