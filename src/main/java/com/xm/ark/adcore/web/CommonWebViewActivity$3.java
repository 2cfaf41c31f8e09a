/*
 * Retry listener for the error view's refresh button. A click reruns loadPage, which hides the
 * error view, shows the loading page, rearms the load timeout and loads the page url again, and
 * then records the click.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$3 implements View.OnClickListener {
   final CommonWebViewActivity activity;

   CommonWebViewActivity$3(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(final View v) {
      this.activity.loadPage();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }
}
