/*
 * Shows the first consent dialog and fills it with text containing clickable agreement and policy
 * links, then routes the user's choice to stored callbacks. showWithCallbacks stores the agree and
 * disagree runnables before showing, and the button listeners set up in init read them when
 * tapped. Agreeing dismisses without animation and goes through handleAgreement, which for some
 * channels posts a DismissCallbackTask after one second instead of running the agree callback
 * directly. Disagreeing opens a PrivacyAgreementAgainDialog of type 2. Agreeing there takes the
 * same agreement path, while declining there runs the disagree callback and then dismisses.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import unnamed.AndroidIdPolicy;
import unnamed.EventReporter2;
import unnamed.SdkState;

/**
 *    一次 征求用户同意弹框
 */
public class PrivacyAgreementDialog extends AnimationDialog {

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Policy mode 0 picks the default layout and any other mode picks the green layout. init
        // repeats the same check, and only its mode 0 branch fills tv_desc.
        if (AndroidIdPolicy.getInstance().getPolicyMode() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // agree or disagree buttons.
        setCancelable(false);
        if (AndroidIdPolicy.getInstance().getPolicyMode() == 0) {
            TextView descriptionTv = findViewById(R.id.tv_desc);

            AppUtils.getAppName(getContext(),getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
                tvTitle.setText(StringDecryptor.decrypt(""));

            TextView tvDetail = findViewById(R.id.tv_detail);
            // The decrypted argument is the colour string that buildAgreementText passes to
            // Color.parseColor for both links.
            tvDetail.setText(buildAgreementText(tvDetail,StringDecryptor.decrypt("")));
            descriptionTv.setText(StringDecryptor.decrypt(""));
        } else {
            AppUtils.getAppName(getContext(),getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecryptor.decrypt(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail,StringDecryptor.decrypt("")));

        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dialog type 1 with code 1 marks agree. The disagree handler reports code 2.
                SdkState.reportDialogClick(1, 1);
                EventReporter2.getInstance()
                        .report(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""), AndroidIdPolicy.getInstance().getProcessName());
                // The dialog is dismissed before handleAgreement, so it is already gone even when
                // the agree step is delayed by one second.
                dismissNoAnimation();
                handleAgreement(PrivacyAgreementDialog.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SdkState.reportDialogClick(1, 2);
                EventReporter2.getInstance()
                        .report(StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""), AndroidIdPolicy.getInstance().getProcessName());
                // Declining does not close this dialog. A second dialog of type 2 opens, and its
                // two runnables decide the outcome.
                PrivacyAgreementAgainDialog againDialog = new PrivacyAgreementAgainDialog(v.getContext(), 2);
                againDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        EventReporter2.getInstance()
                                .report(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""), AndroidIdPolicy.getInstance().getProcessName());
                        // Agreeing on the second dialog follows the same path as the agree button:
                        // dismiss without animation, then handleAgreement.
                        dismissNoAnimation();
                        handleAgreement(PrivacyAgreementDialog.this);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        EventReporter2.getInstance()
                                .report(StringDecryptor.decrypt(""),
                                        StringDecryptor.decrypt(""), AndroidIdPolicy.getInstance().getProcessName());
                        // The disagree callback is null if showWithCallbacks was never called or
                        // was given null. In that case it is skipped, but the dialog still closes.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        // This path uses dismiss rather than dismissNoAnimation, and only after
                        // the disagree callback has run.
                        dismiss();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Read by the static handleAgreement. It is null until showWithCallbacks sets it, and a null
     * value is simply not run.
     */
    Runnable agreeCallback;
    private Runnable disagreeCallback;
    /**
     * Both callbacks are stored before show(), so they are in place before either button can be
     * tapped. The show event with dialog type 1 is reported after the dialog is shown.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        SdkState.reportDialogShow(1);
        EventReporter2.getInstance()
                .report(StringDecryptor.decrypt(""),
                        null, AndroidIdPolicy.getInstance().getProcessName());
    }


    /**
     * Decides whether the agree step happens now or later. A fixed decrypted channel, or any
     * channel in the scene params' delay list, gets a DismissCallbackTask posted on the UI thread
     * after 1000 ms, and the method returns without running agreeCallback. For example, if the
     * current channel appears in getPrivacyDelayCallbackChannels, the task runs one second later.
     * Otherwise agreeCallback runs at once if it is set.
     */
    static void handleAgreement(PrivacyAgreementDialog dialog) {
        boolean delay = false;
        if (AdCoreSdk.getChannel().equals(StringDecryptor.decrypt(""))) {
        	delay = true;
        }
        // 特定渠道延迟 1 秒处理
        if (delay) {
            ThreadUtils.runInUIThreadDelayed(new DismissCallbackTask(dialog), 1000);
            return;
        }
        List<String> channels = AdCoreSdk.getSceneAdParams().getPrivacyDelayCallbackChannels();
        String curChannel = AdCoreSdk.getChannel();
        // A null list adds no delayed channels. The return on the first match means the task is
        // posted only once, even if the list holds duplicates.
        if (channels != null) {
            for (String channelItem : channels) {
                if (channelItem.equals(curChannel)) {
                    ThreadUtils.runInUIThreadDelayed(new DismissCallbackTask(dialog), 1000);
                    return;
                }
            }
        }
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.run();
        }
    }


    /**
     * Builds the detail text in order: the app name wrapped in decrypted phrases, an optional
     * company sentence, optional stored content, then the agreement link and the policy link
     * joined by decrypted pieces. Both links are coloured with color.
     */
    private  CharSequence buildAgreementText(TextView tvDetail, String color) {
        String appName =  AppUtils.getAppName(getContext(),getContext().getPackageName());
        // Extra content comes from an MMKV store with a null default. Null or empty content is
        // skipped; otherwise the content is followed by a newline.
        String agreementContent = SdkState.mmkvWithId(StringDecryptor.decrypt(""))
                .decodeString(StringDecryptor.decrypt(""), null);
        SpannableStringBuilder agreementPolicy= SpanUtils.with(null).append(StringDecryptor.decrypt("")+appName+ StringDecryptor.decrypt("")).create();
        // The company sentence is added only when a company name is set. Its format string takes
        // the app name and then the company name.
        if(!TextUtils.isEmpty(AdCoreSdk.getSceneAdParams().getCompanyName())){
            agreementPolicy.append( String.format(StringDecryptor.decrypt(""), appName, AdCoreSdk.getSceneAdParams().getCompanyName()) );
        }
        if (!TextUtils.isEmpty(agreementContent)) {
            agreementPolicy.append(agreementContent).append("\n");
        }
        agreementPolicy.append(StringDecryptor.decrypt(""));


        // SpanUtils is bound to tvDetail here so that the click span sets up the TextView to
        // handle link taps. The leading SpanUtils.with(null) only builds plain text.
        agreementPolicy.append(SpanUtils.with(tvDetail).append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                            // Type 1 matches this dialog, and code 1 marks the agreement link, the
                            // same codes AgreementClickSpan uses for its own dialog type.
                            SdkState.reportAgreementClick(1, 1);
                            ModuleService.getService(ISupportService.class)
                                    .launchAgreementPage(getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(color));
                    }
                }).create());
        agreementPolicy.append(StringDecryptor.decrypt(""));
        agreementPolicy.append(SpanUtils.with(tvDetail).append(StringDecryptor.decrypt(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                            // Code 2 marks the policy link, matching PolicyClickSpan.
                            SdkState.reportAgreementClick(1, 2);
                            ModuleService.getService(ISupportService.class)
                                    .launchPolicyPage(getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(color));
                    }
                }).create());
        agreementPolicy.append(StringDecryptor.decrypt(""));

        agreementPolicy.append(StringDecryptor.decrypt(""));
        return agreementPolicy;
    }

}
