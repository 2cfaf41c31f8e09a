/*
 * Styles a link inside a PrivacyAgreementAgainDialog's text. When tapped, it reports the click
 * with that dialog's type and code 1, then opens the user agreement page through the support
 * service found via ModuleService. After that it hands the view to the auto-track helper.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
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

class AgreementClickSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    AgreementClickSpan(PrivacyAgreementAgainDialog privacyAgreementAgainDialog) {
        this.dialog = privacyAgreementAgainDialog;
    }

    @Override
    @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // Code 1 marks the agreement link. PolicyClickSpan reports code 2 for the policy link.
            SdkState.reportAgreementClick(dialog.dialogType, 1);
            ModuleService.getService(ISupportService.class)
                    .launchAgreementPage(dialog.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after the superclass has applied its default link styling, so this colour
            // replaces the default link colour and the underline is kept.
            ds.setColor(Color.parseColor( StringDecryptor.decrypt("")));
        }
    }
