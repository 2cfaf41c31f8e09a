/*
 * Back listener for the guide bar. It steps back through the web view's history while there is
 * any, and otherwise finishes the activity.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$9 implements View.OnClickListener {
   final CommonWebViewActivity activity;

   CommonWebViewActivity$9(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(final View v) {
      // onDestroy and onDetachedFromWindow set the web view to null, so a late click is only
      // recorded and nothing navigates.
      if (CommonWebViewActivity.getWebView(this.activity) == null) {
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
         if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
         }
         return;
      }

      if (CommonWebViewActivity.getWebView(this.activity).canGoBack()) {
         CommonWebViewActivity.getWebView(this.activity).goBack();
         // The close button shows only while history remains, so it is re-evaluated after each
         // goBack.
         CommonWebViewActivity.doUpdateCloseButton(this.activity);
      } else {
         this.activity.finish();
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }
}
