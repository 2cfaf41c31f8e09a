/*
 * Exposes an interactive ad's image and label, and binds its click handling.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 互动广告内容数据
 */
public interface HdAdContent {

    String getImage();

    String getLabel();

    void bindClick(View v);
}
