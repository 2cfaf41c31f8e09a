/*
 * Click listener that onCreate attaches to the web view only after the task view has been
 * inflated, that is, when it is enabled and not yet shown today. Each click adds a fixed 1000 to
 * the task view's progress and then records the click for analytics.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$15 implements View.OnClickListener {
   final CommonWebViewActivity activity;

   CommonWebViewActivity$15(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(final View v) {
      CommonWebViewActivity.getTaskView(this.activity).addProgress(1000L);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
   }
}
