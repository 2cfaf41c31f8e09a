/*
 * Base activity that hides the title bar, keeps an optional back route from the launching intent,
 * pins the font scale to 1 and manages one lazily created loading dialog. finish either closes
 * normally or, when a back route was given, launches that route and then finishes again 500 ms
 * later with the route cleared. In test mode, onResume adds a red label with the app name over the
 * decor view, once per activity instance.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onDestroy. showDialog checks it so that no dialog opens on a destroyed activity.
     */
    private boolean mIsDestory;

    protected AlertDialog mDialog;

    /**
     * Read from the launching intent in onCreate and consumed by finish.
     */
    protected String mBackRounte;

    protected boolean mIsInitTestTip = false;

    /**
     * 初始化测试返回条
     */
    private void initTestTip() {
        // onResume calls this every time, so the mIsInitTestTip check keeps the label from being
        // added twice.
        if (ModuleService.getService(IModuleSceneAdService.class).isTest() && !mIsInitTestTip) {
            TextView view = new TextView(getApplicationContext());
            view.setBackgroundColor(0xffff0000);
            view.setTextColor(0xffffffff);
            view.setPadding(5, 5, 5, 5);
            view.setText(StringDecryptor.decrypt("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));

            // The label is added directly to the decor view, so it sits above the content layout,
            // 50 px from the top on the left.
            ViewGroup content = (ViewGroup) getWindow().getDecorView();
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.topMargin = 50;
            param.gravity = Gravity.LEFT;
            content.addView(view, param);

            view.setOnClickListener(new TestTipClickListener(content));

            mIsInitTestTip = true;
        }


    }

    /**
     * 子类可重写以提供自定义的加载框
     */
    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    public void finish() {
        // With no route, the activity finishes normally.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class).launch(this, mBackRounte);
            // The route is cleared before the delayed call, so the second finish takes the plain
            // branch instead of launching again.
            mBackRounte = null;
            //延时500毫秒再finish
            ThreadUtils.runInUIThreadDelayed(this::finish, 500L);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            //非默认值
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;//设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }


    @Override
    public Object getSystemService(String name) {
        // For the one service name matched here, the service comes from the application context
        // instead of the activity.
        if (name.equals(StringDecryptor.decrypt(""))) {
            return getApplicationContext().getSystemService(name);
        }

        return super.getSystemService(name);
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    public boolean isDestory() {
        return mIsDestory;

    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra(StringDecryptor.decrypt(""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;
        // The dialog is dismissed and dropped so it does not outlive the activity's window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTestTip();
    }

    /**
     * Creates the dialog on first use, so a message can be set before showDialog runs.
     */
    protected void setDialogMessage(String message) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(message);
    }

    @Override
    public void showDialog() {
        // No dialog is shown once the activity is finishing or destroyed.
        if (isDestory() || isFinishing()) {
            return;
        }

        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }
}
