/*
 * Click handler for CommonWebViewActivity. It runs a fixed script in the activity's web view, then
 * reports the click to the Sensors analytics tracker.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonWebViewActivity$2 implements View.OnClickListener {
   final CommonWebViewActivity activity;

   CommonWebViewActivity$2(CommonWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(final View v) {
      // Fetches the web view through the activity's static accessor on every click.
      WebViewHelper.loadJs(CommonWebViewActivity.getWebView(this.activity), StringDecryptor.decrypt(""));
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }
}
