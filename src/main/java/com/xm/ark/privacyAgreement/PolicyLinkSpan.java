/*
 * Clickable text span for the repeated privacy agreement dialog that opens the policy page. A
 * click reports the dialog type with the value 2 through SdkState, asks the ISupportService module
 * to launch the policy page from the dialog's context, then passes the view to the Sensors Data
 * auto-track helper.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.SdkState;

class PolicyLinkSpan extends ClickableSpan {

    PolicyLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@androidx.annotation.NonNull View widget) {
        SdkState.reportClick(dialog.dialogType, 2);
        ISupportService service = ModuleService.getService(ISupportService.class);
        service.launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (android.os.Build.BRAND.equals("noah")) {
            long i = System.currentTimeMillis();
            if (i < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
        // The superclass applies the link style first, and only the text color is then replaced;
        // Color.parseColor throws if the decrypted string is not a color it accepts.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecryptor.decrypt("")));
        long j = 1 << 26;
        if (j > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    final PrivacyAgreementAgainDialog dialog;
}
