/*
 * Shows a non-cancelable dialog that asks the user to authorize the privacy agreement and passes
 * the choice to two callbacks. launch or showWithCallbacks stores the callbacks and shows the
 * dialog. Agreeing opens a second confirmation dialog of type 6, and only that dialog's agree path
 * closes this one and runs the agree callback. Disagreeing closes this one at once and runs the
 * refuse callback. Clicks and the show event are reported through SdkState under type 5.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.SdkState;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {
    /**
     * Set by showWithCallbacks and read only when a button is clicked, so either callback may be
     * null, in which case it is skipped.
     */
    private Runnable agreeCallback;
    private Runnable refuseCallback;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    public static void launch(Activity activity, Runnable agree, Runnable refuse) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.showWithCallbacks(agree, refuse);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected int getLayoutResource() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // The back key and outside taps cannot close it, so the user must use one of the buttons.
        setCancelable(false);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SdkState.onDialogButtonClick(5, 1);
                // This dialog stays open while the confirmation is shown. If the user refuses
                // there, the refuse callback runs, and then the type-6 dialog, not being type 2,
                // finishes all activities.
                new PrivacyAgreementAgainDialog(v.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        dismissNoAnimation();
                        if (agreeCallback != null) {
                            agreeCallback.run();
                        }
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (refuseCallback != null) {
                            refuseCallback.run();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SdkState.onDialogButtonClick(5, 2);
                // Closed without animation before the callback runs, so the callback sees this
                // dialog already gone.
                dismissNoAnimation();
                if (refuseCallback != null) {
                    refuseCallback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    public void showWithCallbacks(Runnable agree, Runnable refuse) {
        // Callbacks are stored before show() so they are in place by the time any button can be
        // tapped; the show event is then reported under type 5.
        this.agreeCallback = agree;
        this.refuseCallback = refuse;
        show();
        SdkState.onDialogShow(5);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
