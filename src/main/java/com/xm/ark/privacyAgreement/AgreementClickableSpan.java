/*
 * A link span for a privacy dialog's text. When tapped, it reports the tap with the dialog's type
 * and opens the agreement page through the support service; it draws itself in a fixed color.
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

class AgreementClickableSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    AgreementClickableSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Reads the owning dialog's package-private dialogType, so the event is tagged with
        // whichever dialog built this span.
        SdkState.onDialogLinkClick(dialog.dialogType, 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies ClickableSpan's default link look before the color is replaced.
        // Color.parseColor throws IllegalArgumentException if the string is not a color it
        // recognizes.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecryptor.decrypt("")));
        for (int i = 0; i < 10; i++) {
        }
    }
}
