/*
 * Base fragment that delays building its layout until the view exists, the activity is created and
 * the fragment is visible. onCreateView returns an empty, reusable FrameLayout. The first of
 * onActivityCreated or setUserVisibleHint to find all conditions met inflates getLayoutId into it,
 * calls initView and then initData, and reports a page view. mIsInitData stops that setup from
 * repeating. The class also manages a lazy loading dialog and forwards lifecycle events to
 * FragmentTrackHelper.
 */
package com.xm.ark.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * A container kept across view recreations, into which the real layout is inflated later.
     */
    protected ViewGroup mRootView;
    protected boolean mIsInitData;
    protected boolean mIsCreateView;
    protected boolean mIsActivityCreated;
    protected Dialog loadingDialog;
    private boolean mIsDestroy;
    private String mName;
    private String mEnterFrom;

    /**
     * Clears the container first, so a second call does not stack another copy of the layout.
     */
    private void delayInflater() {
        //在需要时加载layout
        if (mRootView != null) {
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    protected Dialog createDialog() {
        return DialogUtils.createProcessDialog(getActivity());
    }

    /**
     * Lookups go through the container. They return null before onCreateView and find nothing
     * until the layout is inflated.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    public String getTabName() {
        return mName;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        //视图已创建且对用户可见时加载布局并初始化
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            // Set after initData so that the other path does not repeat the setup.
            mIsInitData = true;
            statisticsPageShow();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //返回复用的空容器，布局延迟加载
        if (mRootView == null) {
            // If the inflater is null, the ad service's application context is used instead.
            Context context = (inflater != null ? inflater.getContext() : ModuleService.getService(IModuleSceneAdService.class).getApplicationContext());
            mRootView = new FrameLayout(context);
        }
        // Because the same container comes back on recreation, the layout inflated into it earlier
        // stays in place.
        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    public BaseFragment setEnterFrom(String enterFrom) {
        mEnterFrom = enterFrom;
        return this;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also requires mIsActivityCreated, which onActivityCreated sets itself before running its
        // own check.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData && isVisibleToUser) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
            statisticsPageShow();
        }
        
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void showLoadingDialog() {
        // No dialog is shown after onDestroy.
        if (mIsDestroy) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    protected String getStatisticsPageName() {
        return null;
    }

    protected void statisticsPageShow() {
        // Reports only when a subclass returns a page name, since the default null turns reporting
        // off. If an entry source was set, it is passed as a pending extra just before the event.
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsReporter.setPendingExtra(mEnterFrom);
            }
            StatisticsReporter.getInstance(getContext()).reportEventWithExtra(getStatisticsPageName());
        }
    }

    /**
     * Subclasses override this to consume a back press. The base class never does.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
