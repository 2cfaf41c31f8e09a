/*
 * Screen for tuning flash count, flash duration and flash interval, each on a stepped seek bar
 * whose position is restored from FlashSettings under the "call" key. inflateBinding finds every
 * required view and builds FlashParamsBinding. initView sets each bar's step count and starting
 * step and registers the activity as the step listener. onStepChanged then rewrites the label of
 * whichever bar moved. Save, preview and back clicks go to listener objects built with this
 * activity.
 */
package com.quadabex.aver.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.activity.BaseBindingActivity;
import app.core.activity.FlashBackClickListener;
import app.core.activity.FlashPreviewClickListener;
import app.core.activity.FlashSaveClickListener;
import app.core.data.prefs.FlashSettings;
import app.core.databinding.FlashParamsBinding;
import app.core.widget.StepSeekBar;

import com.quadabex.aver.R;
import com.quadabex.aver.view.BanlvFlashSeekBar;

import e.q.b.g_2;

public final class BanlvFlashParamsActivity extends BaseBindingActivity implements StepSeekBar.OnStepChangeListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Every required view is looked up in nesting order, with missingId updated before each
     * lookup; only when all twelve are found is FlashParamsBinding built from the root
     * ConstraintLayout.
     */
    @Override
    public c.u.a inflateBinding(LayoutInflater layoutInflater) {
        g_2.d(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.banlv_activity_flash_params, null, false);
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.ll_duration;
            LinearLayout llDuration = (LinearLayout) root.findViewById(R.id.ll_duration);
            if (llDuration != null) {
                missingId = R.id.ll_interval;
                LinearLayout llInterval = (LinearLayout) root.findViewById(R.id.ll_interval);
                if (llInterval != null) {
                    missingId = R.id.ll_times;
                    LinearLayout llTimes = (LinearLayout) root.findViewById(R.id.ll_times);
                    if (llTimes != null) {
                        missingId = R.id.sb_flash_duration;
                        BanlvFlashSeekBar sbFlashDuration = (BanlvFlashSeekBar) root.findViewById(R.id.sb_flash_duration);
                        if (sbFlashDuration != null) {
                            missingId = R.id.sb_flash_interval;
                            BanlvFlashSeekBar sbFlashInterval = (BanlvFlashSeekBar) root.findViewById(R.id.sb_flash_interval);
                            if (sbFlashInterval != null) {
                                missingId = R.id.sb_flash_times;
                                BanlvFlashSeekBar sbFlashTimes = (BanlvFlashSeekBar) root.findViewById(R.id.sb_flash_times);
                                if (sbFlashTimes != null) {
                                    missingId = R.id.tv_duration;
                                    TextView tvDuration = (TextView) root.findViewById(R.id.tv_duration);
                                    if (tvDuration != null) {
                                        missingId = R.id.tv_interval;
                                        TextView tvInterval = (TextView) root.findViewById(R.id.tv_interval);
                                        if (tvInterval != null) {
                                            missingId = R.id.tv_preview;
                                            TextView tvPreview = (TextView) root.findViewById(R.id.tv_preview);
                                            if (tvPreview != null) {
                                                missingId = R.id.tv_save;
                                                TextView tvSave = (TextView) root.findViewById(R.id.tv_save);
                                                if (tvSave != null) {
                                                    missingId = R.id.tv_times;
                                                    TextView tvTimes = (TextView) root.findViewById(R.id.tv_times);
                                                    if (tvTimes != null) {
                                                        FlashParamsBinding inflate = new FlashParamsBinding((ConstraintLayout) root, ivBack, llDuration,
                                                                llInterval, llTimes, sbFlashDuration, sbFlashInterval, sbFlashTimes, tvDuration, tvInterval,
                                                                tvPreview, tvSave, tvTimes);
                                                        g_2.c(inflate, "inflate(inflater)");
                                                        return inflate;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view: for example, with sb_flash_interval absent, missingId
        // is R.id.sb_flash_interval and its resource name ends the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only save and preview clicks are wired here; the back click is wired in initView.
     */
    @Override
    public void initData() {
        ((FlashParamsBinding) getBinding()).tvSave.setOnClickListener(new FlashSaveClickListener(this));
        ((FlashParamsBinding) getBinding()).tvPreview.setOnClickListener(new FlashPreviewClickListener(this));
    }

    /**
     * Times get 20 steps, duration 14 and interval 16. Times and duration subtract one from the
     * stored value to get the step index, so a stored times value of 5 selects step 4. Interval
     * uses the stored value as the step index unchanged.
     */
    @Override
    public void initView() {
        ((FlashParamsBinding) getBinding()).ivBack.setOnClickListener(new FlashBackClickListener(this));
        ((FlashParamsBinding) getBinding()).sbFlashTimes.listener = this;
        ((FlashParamsBinding) getBinding()).sbFlashTimes.stepCount = 20;
        ((FlashParamsBinding) getBinding()).sbFlashTimes.setSelectedStep(FlashSettings.getFlashTimes("call") - 1);
        ((FlashParamsBinding) getBinding()).sbFlashDuration.listener = this;
        ((FlashParamsBinding) getBinding()).sbFlashDuration.stepCount = 14;
        ((FlashParamsBinding) getBinding()).sbFlashDuration.setSelectedStep(FlashSettings.getFlashDuration("call") - 1);
        ((FlashParamsBinding) getBinding()).sbFlashInterval.listener = this;
        ((FlashParamsBinding) getBinding()).sbFlashInterval.stepCount = 16;
        ((FlashParamsBinding) getBinding()).sbFlashInterval.setSelectedStep(FlashSettings.getFlashInterval("call"));
    }

    /**
     * Turns a step index into the label beside the bar that sent it. For i = 3 the texts are
     * "(4次)" for times, "(400ms)" for duration and "(300ms)" for interval, because only interval
     * has no +1 offset.
     */
    @Override
    public void onStepChanged(StepSeekBar seekBar, int i) {
        TextView textView;
        String str;
        // The sender is checked against the binding's bars with g_2.a in the order times,
        // duration, interval.
        if (g_2.a(seekBar, ((FlashParamsBinding) getBinding()).sbFlashTimes)) {
            str = "(" + (i + 1) + "次)";
            textView = ((FlashParamsBinding) getBinding()).tvTimes;
        } else if (g_2.a(seekBar, ((FlashParamsBinding) getBinding()).sbFlashDuration)) {
            str = "(" + (i + 1) * 100 + "ms)";
            textView = ((FlashParamsBinding) getBinding()).tvDuration;
        } else if (!g_2.a(seekBar, ((FlashParamsBinding) getBinding()).sbFlashInterval)) {
            return;
        } else {
            str = "(" + (i * 100) + "ms)";
            textView = ((FlashParamsBinding) getBinding()).tvInterval;
        }
        textView.setText(str);
    }
}
