/*
 * Inflates the flash-parameters screen and exposes its back button, three BanlvFlashSeekBar
 * sliders for duration, interval and times, their matching TextViews, and the preview and save
 * TextViews. inflate checks twelve IDs one by one and throws NullPointerException naming the first
 * missing view, then builds the binding, so callers never receive a partly bound screen. The
 * constructor keeps the root plus nine controls; the three LinearLayout rows must exist in the
 * layout but are held only as constructor arguments.
 */
package com.eltaria.banlvcallshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eltaria.banlvcallshow.BanlvFlashSeekBar;
import com.eltaria.banlvcallshow.R;

/**
 * Field names differ from layout IDs: iv_back becomes backButton, the sb_flash_* views become the
 * *SeekBar fields and the tv_* views become the *Text fields, so trace a field back through
 * inflate by ID rather than by name.
 */
public final class BanlvActivityFlashParamsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final BanlvFlashSeekBar durationSeekBar;

    @NonNull
    public final BanlvFlashSeekBar intervalSeekBar;

    @NonNull
    public final BanlvFlashSeekBar timesSeekBar;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView intervalText;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView timesText;

    /**
     * Parameter order matches the alphabetical ID order used in inflate; swapping two arguments of
     * the same type, such as the three BanlvFlashSeekBar ones, would compile and wire the wrong
     * view to a field.
     */
    private BanlvActivityFlashParamsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout llDuration,
            @NonNull LinearLayout llInterval,
            @NonNull LinearLayout llTimes,
            @NonNull BanlvFlashSeekBar sbFlashDuration,
            @NonNull BanlvFlashSeekBar sbFlashInterval,
            @NonNull BanlvFlashSeekBar sbFlashTimes,
            @NonNull TextView tvDuration,
            @NonNull TextView tvInterval,
            @NonNull TextView tvPreview,
            @NonNull TextView tvSave,
            @NonNull TextView tvTimes
    ) {
        this.rootView = rootView;
        this.backButton = ivBack;
        this.durationSeekBar = sbFlashDuration;
        this.intervalSeekBar = sbFlashInterval;
        this.timesSeekBar = sbFlashTimes;
        this.durationText = tvDuration;
        this.intervalText = tvInterval;
        this.previewText = tvPreview;
        this.saveText = tvSave;
        this.timesText = tvTimes;
    }

    /**
     * Returns the same ConstraintLayout instance on every call; callers add it to a window or
     * parent themselves.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BanlvActivityFlashParamsBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // A null parent with attachToRoot false returns the layout's own root rather than a
        // container, and leaves its XML layout_ attributes unapplied until the view is attached
        // elsewhere.
        final View rootView = inflater.inflate(R.layout.banlv_activity_flash_params, null, false);

        final int backButtonId = R.id.iv_back;
        // findViewById's generic return is cast on assignment, so a view with this ID but a
        // different type fails with ClassCastException rather than the NullPointerException below.
        ImageView ivBack = rootView.findViewById(backButtonId);

        if (ivBack == null) {
            // getResourceName yields the package:id/entry form, so a missing iv_back produces a
            // message ending in id/iv_back.
            final String missingId = rootView.getResources().getResourceName(backButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int durationLayoutId = R.id.ll_duration;
        // The three LinearLayout rows are checked here, so a layout lacking any of them fails at
        // inflation time instead of later.
        LinearLayout llDuration = rootView.findViewById(durationLayoutId);

        if (llDuration == null) {
            final String missingId = rootView.getResources().getResourceName(durationLayoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int intervalLayoutId = R.id.ll_interval;
        LinearLayout llInterval = rootView.findViewById(intervalLayoutId);

        if (llInterval == null) {
            final String missingId = rootView.getResources().getResourceName(intervalLayoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int timesLayoutId = R.id.ll_times;
        LinearLayout llTimes = rootView.findViewById(timesLayoutId);

        if (llTimes == null) {
            final String missingId = rootView.getResources().getResourceName(timesLayoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int flashDurationId = R.id.sb_flash_duration;
        // The assignment requires the XML element with this ID to be a BanlvFlashSeekBar or a
        // subclass of it.
        BanlvFlashSeekBar sbFlashDuration = rootView.findViewById(flashDurationId);

        if (sbFlashDuration == null) {
            final String missingId = rootView.getResources().getResourceName(flashDurationId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int flashIntervalId = R.id.sb_flash_interval;
        BanlvFlashSeekBar sbFlashInterval = rootView.findViewById(flashIntervalId);

        if (sbFlashInterval == null) {
            final String missingId = rootView.getResources().getResourceName(flashIntervalId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int flashTimesId = R.id.sb_flash_times;
        BanlvFlashSeekBar sbFlashTimes = rootView.findViewById(flashTimesId);

        if (sbFlashTimes == null) {
            final String missingId = rootView.getResources().getResourceName(flashTimesId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int durationTextId = R.id.tv_duration;
        TextView tvDuration = rootView.findViewById(durationTextId);

        if (tvDuration == null) {
            final String missingId = rootView.getResources().getResourceName(durationTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int intervalTextId = R.id.tv_interval;
        TextView tvInterval = rootView.findViewById(intervalTextId);

        if (tvInterval == null) {
            final String missingId = rootView.getResources().getResourceName(intervalTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int previewTextId = R.id.tv_preview;
        TextView tvPreview = rootView.findViewById(previewTextId);

        if (tvPreview == null) {
            final String missingId = rootView.getResources().getResourceName(previewTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int saveTextId = R.id.tv_save;
        TextView tvSave = rootView.findViewById(saveTextId);

        if (tvSave == null) {
            final String missingId = rootView.getResources().getResourceName(saveTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int timesTextId = R.id.tv_times;
        TextView tvTimes = rootView.findViewById(timesTextId);

        if (tvTimes == null) {
            final String missingId = rootView.getResources().getResourceName(timesTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Checks run in ID order iv_back, ll_*, sb_*, tv_*; if both ll_times and tv_save were
        // absent, ll_times would be the one reported. The cast assumes a ConstraintLayout root.
        return new BanlvActivityFlashParamsBinding((ConstraintLayout) rootView, ivBack, llDuration, llInterval, llTimes, sbFlashDuration, sbFlashInterval, sbFlashTimes, tvDuration, tvInterval, tvPreview, tvSave, tvTimes);
    }
}
