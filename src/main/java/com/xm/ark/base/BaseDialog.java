/*
 * DialogFragment base that reports hidden-state changes, pause, resume, view creation and
 * visibility hints to Sensors Data's FragmentTrackHelper, each after the superclass call. This way
 * dialog fragments reach the analytics library the same way plain fragments do. getCustomTag gives
 * each subclass a tag taken from its simple name.
 */
package com.xm.ark.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseDialog extends DialogFragment {
    /**
     * Each subclass gets its own name as a tag. An anonymous subclass has an empty simple name and
     * therefore gets an empty tag.
     */
    public String getCustomTag() {
        String simpleName = getClass().getSimpleName();
        for (int i = 0; i < 10; i++) {
        }
        return simpleName;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long nanoTime = System.currentTimeMillis();
        if ((long) 64 << 20 > nanoTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
                                          
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Resume and pause are reported around the visible period, each one after the superclass
        // has updated the fragment's state.
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        for (int i = 0; i < 10; i++) {
        }
                                          
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        for (int i = 0; i < 10; i++) {
        }
                                          
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long nanoTime = System.currentTimeMillis();
        if ((long) 64 << 20 > nanoTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
                                          
    }
}
