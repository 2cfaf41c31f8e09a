/*
 * Shows a blocking "app stopped" screen: it reads a title and a markup detail from a preference
 * store, puts the title in a text view and renders the detail in a WebView. The only way out
 * offered is the exit button, which uses the shared FinishAllClickListener.instance. On destroy it
 * clears the stopped flag in ActivateOperationManager before the base teardown runs.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;


    /**
     * Filled in onCreate from preferences; title is shown as text, while detail is page markup for
     * the WebView, not a URL.
     */
    private String title;
    private String detail;

    /**
     * 禁止点物理返回按钮
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the back key does not finish this activity.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        findViewById(R.id.operation_exit_app).setOnClickListener(FinishAllClickListener.instance);
        // Opens the store against the application context from AdCoreSdk rather than this
        // activity, using a file name decoded at runtime.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(AdCoreSdk.getApplication(), StringDecoder.decode(""));
        title = prefenceUtils.getString(StringDecoder.decode(""));
        detail = prefenceUtils.getString(StringDecoder.decode(""));
        FakeBoldTextView titleTextView = (FakeBoldTextView) findViewById(R.id.operation_title);
        titleTextView.setText(title);
        WebView detailTextView = (WebView) findViewById(R.id.operation_detail);
        // A null base URL and a null history URL load detail as inline content with the decoded
        // MIME type and encoding.
        detailTextView.loadDataWithBaseURL(null, detail, StringDecoder.decode(""), StringDecoder.decode(""), null);
        // Passes the same view and arguments to SensorsDataAutoTrackHelper.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(detailTextView, null, detail, StringDecoder.decode(""), StringDecoder.decode(""), null);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
    @Override
    protected void onDestroy() {
        // The stopped flag is reset before super.onDestroy(), so the manager no longer reports the
        // app as stopped once this screen is gone.
        ActivateOperationManager.getInstance().setAppStopped(false);
        super.onDestroy();
        for (int i = 0; i < 10; i++) {

        }
    }
}
