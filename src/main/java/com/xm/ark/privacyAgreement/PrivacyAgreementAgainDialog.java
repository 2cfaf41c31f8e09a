/*
 * Shows a non-cancelable privacy confirmation whose layout, text view and link spans depend on the
 * dialog style from AndroidIdPolicy. The description is built from plain segments and two
 * clickable links. The agree, disagree and close buttons each report to SdkState under the
 * dialog's type before acting. Agree closes the dialog and runs the agree callback; disagree runs
 * the refuse callback and then either closes the dialog or finishes every activity; close only
 * dismisses.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.AndroidIdPolicy;
import unnamed.SdkState;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    /**
     * Package-private so link spans can tag their click events with it. It also decides the
     * disagree label and what disagree does.
     */
    int dialogType;

    private Runnable agreeCallback;
    private Runnable refuseCallback;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects one layout and any other value the second. init repeats this test and
        // must stay in step with it, because each branch looks up ids from its own layout.
        if (AndroidIdPolicy.getInstance().getDialogStyle() == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        setCancelable(false);

        if (AndroidIdPolicy.getInstance().getDialogStyle() == 0) {
            TextView tv_desc = findViewById(R.id.tv_desc);

            // Text is built as plain, link, plain, link, plain. The first link uses an agreement
            // span and the second a policy span, and each is given this dialog.
            SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                    .append(StringDecryptor.decrypt("")).create();

            spannableStringBuilder.append(SpanUtils.with(tv_desc)
                    .append(StringDecryptor.decrypt(""))
                    .setClickSpan(new AgreementClickSpan(this))
                    .create()).append(StringDecryptor.decrypt("")).append(SpanUtils.with(tv_desc)
                    .append(StringDecryptor.decrypt(""))
                    .setClickSpan(new PolicyLinkSpan(this))
                    .create())
                    .append(StringDecryptor.decrypt(""));

            tv_desc.setText(spannableStringBuilder);
        } else {
            // This layout uses tv_detail and a different pair of span classes, but the segment
            // order is the same.
            TextView tv_desc = findViewById(R.id.tv_detail);
            SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null)
                    .append(StringDecryptor.decrypt("")).create();

            spannableStringBuilder.append(SpanUtils.with(tv_desc)
                    .append(StringDecryptor.decrypt(""))
                    .setClickSpan(new AgreementClickableSpan(this))
                    .create()).append(StringDecryptor.decrypt("")).append(SpanUtils.with(tv_desc)
                    .append(StringDecryptor.decrypt(""))
                    .setClickSpan(new PolicyClickSpan(this))
                    .create()).append(StringDecryptor.decrypt(""));

            tv_desc.setText(spannableStringBuilder);
        }

        TextView disagree = findViewById(R.id.disagree);

        // The alternate label is used only for type 2 when the SDK's privacy category is
        // non-empty. The disagree click below tests the same condition.
        if (dialogType == 2 && !TextUtils.isEmpty(AdCoreSdk.getSceneAdParams().getPrivacyCategory())) {
            disagree.setText(StringDecryptor.decrypt(""));
        } else {
            disagree.setText(StringDecryptor.decrypt(""));
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SdkState.onDialogButtonClick(dialogType, 1);
                // Closed before the callback runs, so the callback sees this dialog already gone.
                dismissNoAnimation();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SdkState.onDialogButtonClick(dialogType, 2);
                // The refuse callback runs first if it is set. After that, type 6, or type 2 with
                // an empty privacy category, finishes all activities, while type 2 with a category
                // set only dismisses this dialog.
                if (refuseCallback != null) {
                    refuseCallback.run();
                }

                if (!(dialogType == 2 && !TextUtils.isEmpty(AdCoreSdk.getSceneAdParams().getPrivacyCategory()))) {
                    ActivityUtils.finishAllActivities();
                } else {
                    dismiss();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Code 3 marks the close icon, which dismisses the dialog without calling either
                // callback.
                SdkState.onDialogButtonClick(dialogType, 3);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    public void showWithCallbacks(Runnable agree, Runnable refuse) {
        // Callbacks are stored before show() so that a tap always finds them. The show event is
        // then reported with this dialog's type.
        this.agreeCallback = agree;
        this.refuseCallback = refuse;
        show();
        SdkState.onDialogShow(dialogType);
        for (int i = 0; i < 10; i++) {
        }
    }

}
