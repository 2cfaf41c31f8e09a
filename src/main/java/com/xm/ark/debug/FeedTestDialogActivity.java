/*
 * A dialog-style activity that loads one ad for the scene value passed in its launching Intent and
 * shows it inside a frame layout. onCreate reads the string extra and shows it after a prefix in a
 * label. It passes the frame to AdWorkerParams as the banner container, builds the AdWorker, then
 * calls trackMPrepare, load and trackMGet in that order. The listener shows the ad when it loads
 * and copies the worker's debug message into a text view after a load or a failure. onDestroy
 * destroys the worker and clears the field.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class FeedTestDialogActivity extends AppCompatActivity {

    /**
     * Always 0, set in the static initializer below; AdShowDebug$3 reads it.
     */
    public static final int requestCode;
    private AdWorker adWorker;
    private TextView debugMessageView;

    static {
        requestCode = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);

        debugMessageView = findViewById(R.id.debug_message);

        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

        TextView numView = findViewById(R.id.test_ad_num);
        String num = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        // If the extra is missing, num is null and the label shows the prefix followed by the text
        // "null".
        numView.setText(StringDecryptor.decrypt("") + num);
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        // The callbacks check adWorker for null because onDestroy clears the field, so a callback
        // that arrives after destruction does nothing.
        adWorker = new AdWorker(this, new SceneAdRequest(num), params, new AdListener2() {

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                    // The debug message is read only after show has been called, so it describes
                    // the worker as it is once showing has been asked for.
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            }

        });
        adWorker.trackMPrepare();
        adWorker.load();
        adWorker.trackMGet();
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // The worker is destroyed before the field is cleared, so the listener's null checks
            // then skip any later callbacks.
            adWorker.destroy();
            adWorker = null;
        }
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
    }
}
