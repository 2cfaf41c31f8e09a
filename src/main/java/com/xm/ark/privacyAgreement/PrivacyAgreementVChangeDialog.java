/*
 * Shows a non-cancelable change notice whose description ends with one clickable policy link. The
 * close icon dismisses it through DismissClickListener. Each call to show reports dialog type 3.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.SdkState;

/**
 *    重要变更通知弹框
 */
public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        setCancelable(false);
        TextView descriptionTv = findViewById(R.id.tv_desc);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(StringDecryptor.decrypt(""));

        String updateContent =  null;
        if (!TextUtils.isEmpty(updateContent)) {
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(updateContent));
        }
        // Leading plain text. SpanUtils.with(null) has no view to attach link handling to, while
        // the link below is bound to descriptionTv so its taps are handled.
        SpannableStringBuilder agreementPolicy= SpanUtils.with(null).append( StringDecryptor.decrypt("")).create();


        agreementPolicy.append(SpanUtils.with(descriptionTv).append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Type 3 marks this dialog and code 2 the policy link, matching the codes
                        // the other dialogs use.
                        SdkState.reportAgreementClick(3, 2);
                        ModuleService.getService(ISupportService.class)
                                .launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor( StringDecryptor.decrypt("")));
                    }
                }).create());
        descriptionTv.setText(agreementPolicy);
        // The close icon is the only way to close the dialog, because setCancelable(false) blocks
        // back presses and outside touches.
        findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(PrivacyAgreementVChangeDialog.this));
    }

    @Override
    public void show() {
        // The show event is reported on every call, after the superclass has shown the dialog.
        super.show();
        SdkState.reportDialogShow(3);
    }
}
