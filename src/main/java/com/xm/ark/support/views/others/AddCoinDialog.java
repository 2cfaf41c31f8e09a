/*
 * Activity that shows a coin balance rising by a reward amount, with an ad placed below it. open
 * packs the current coin total, the added amount and an ad path from a JSON object into an intent.
 * onCreate reads these back, shows the pre-reward balance and animates up to the new total after
 * 200 ms. It then loads an ad through AdWorker. The activity finishes when the ad closes or its
 * video ends, 3 s after a load failure, or at 5 s if no ad has loaded. onDestroy releases the
 * worker.
 */
package com.xm.ark.support.views.others;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitReplacer;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

public class AddCoinDialog extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key for the current coin total, read in onCreate with a default of 0.
     */
    public static final String EXT_DATA = StringDecryptor.decrypt("");
    /**
     * Intent extra key for the number of coins added, also defaulting to 0.
     */
    public static final String EXT_DATA1 = StringDecryptor.decrypt("");
    public static final String EXT_DATA2 = StringDecryptor.decrypt("");

    private TextView coinCashText;
    private TextView countChangeText;
    private FrameLayout adContainer;

    /**
     * Ad path for the request. It comes from the intent or, failing that, is a new SceneAdPath.
     */
    private SceneAdPath adPath;
    /**
     * Created in onCreate, shown from onAdLoaded and destroyed in onDestroy.
     */
    AdWorker adWorker;
    /**
     * Set by onAdLoaded. The 5 s timer in onCreate finishes the activity only while this is false.
     */
    boolean adLoaded;

    /**
     * 更新现金文本
     */
    private void updateCashText(String currentText) {
        // The null check covers calls made before onCreate has found the view.
        if (coinCashText != null) {
            coinCashText.setText(currentText);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 动画更新金币数量
     *
     * @param pre 变更前的金币数
     * @param lastest 变更后的金币数
     */
    final void animateCoinCount(int pre, final int lastest) {
        int startCount = pre;
        // A negative value at either end makes the count start from 0. For example, pre −30 and
        // lastest 50 animate from 0 to 50. A negative lastest still animates downward from 0 to
        // it.
        if (pre < 0 || lastest < 0) {
            startCount = 0;
        }
        // Over 1500 ms, each animated int is written to the cash text as a string.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startCount, lastest);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(animation -> {
            updateCashText(animation.getAnimatedValue().toString());
            for (int i = 0; i < 10; i++) {
            }
        });
        valueAnimator.start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 打开变更金币的 Dialog
     *
     * @param context 执行上下文信息
     * @param data 执行参数(json 格式）
     */
    public static void open(Context context, JSONObject data) {
        // Does nothing when either argument is null.
        if (context == null || data == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Intent it = new Intent();
        it.setClass(context, AddCoinDialog.class);
        // optInt returns 0 for a missing or non-numeric field, so absent data means 0 coins rather
        // than an exception.
        it.putExtra(EXT_DATA, data.optInt(StringDecryptor.decrypt("")));
        it.putExtra(EXT_DATA1, data.optInt(StringDecryptor.decrypt("")));
        SceneAdPath adPath = new SceneAdPath(data.optString(StringDecryptor.decrypt("")),
                data.optString(StringDecryptor.decrypt("")));
        it.putExtra(StringDecryptor.decrypt(""), adPath);
        // NEW_TASK lets the activity start from a context that is not an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, it);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the finish button closes the dialog. Every click, including that one, is still
        // passed to the tracking helper below.
        if (v.getId() == R.id.ll_finish_btn) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_dialog_add_gold_coin_change);
        // Sizes the view_bar placeholder to the status bar height, which pushes the content below
        // the status bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());
        View view=findViewById(R.id.view_bar);
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view.setLayoutParams(layoutParams);
        coinCashText = findViewById(R.id.tv_add_coin_cash);
        countChangeText = findViewById(R.id.tv_add_count_change_count);
        TextView tvCountDown = findViewById(R.id.tv_add_coin_count_down);
        adContainer = findViewById(R.id.dialog_gold_coin_change_xmSceneAdContainer);

        // 单位替换
        RewardUnitReplacer.replaceUnit((TextView) findViewById(R.id.tv_add_coin_cash_unit));
        RewardUnitReplacer.replaceUnit((TextView) findViewById(R.id.tv_add_count_change_count_unit));

        // 获取参数
        Intent intent = getIntent();
        int currentCoin = intent.getIntExtra(EXT_DATA, 0);
        int addCoin = intent.getIntExtra(EXT_DATA1, 0);
        // Balance before the reward. For example, current 120 and add 20 give 100.
        final int preCoin = currentCoin - addCoin;

        // Shown clamped at 0. For example, current 10 and add 30 give −20, so 0 is shown and the
        // animation runs from 0 to 10.
        updateCashText(String.valueOf(preCoin < 0 ? 0 : preCoin));

        // Posted through the text view, so the animation starts 200 ms later on the UI thread.
        coinCashText.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateCoinCount(preCoin, currentCoin);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, 200L);

        // 变更数量
        countChangeText.setText(String.format(StringDecryptor.decrypt(""), addCoin));
        // Seconds to wait for an ad before closing.
        final int TIME = 5;
        Parcelable parcelableExtra = intent.getParcelableExtra(StringDecryptor.decrypt(""));
        // A missing extra, or one of another type, falls back to a new SceneAdPath.
        if (parcelableExtra instanceof SceneAdPath) {
            adPath = (SceneAdPath) parcelableExtra;
        } else {
            adPath = new SceneAdPath();
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The loaded ad is rendered into adContainer.
        adWorkerParams.setBannerContainer(adContainer);
        adWorker = new AdWorker(this,
                new SceneAdRequest(StringDecryptor.decrypt(""), adPath),
                adWorkerParams,
                new AdListener2() {
                    @Override
                    public void onAdClosed() {
                        finish();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        // On failure, the activity finishes after 3 s through DialogFinishRunnable
                        // rather than at once.
                        ThreadUtils.runInUIThreadDelayed(new DialogFinishRunnable(AddCoinDialog.this), 3 * 1000);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // The flag is set before showing, so the 5 s timeout leaves the activity
                        // open.
                        adLoaded = true;
                        if (adWorker != null) {
                            adWorker.show(AddCoinDialog.this);
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                        finish();
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });

        // Starts the request, and the outcome arrives through the listener above.
        adWorker.load();
        // Closes the activity if no load was reported within 5 s. This timer also runs after a
        // failure, so whichever of the 3 s failure timer and this one fires first finishes the
        // activity.
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (!adLoaded) {
                finish();
            }
        }, TIME * 1000);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adWorker is null only if onCreate did not get as far as creating it.
        if (adWorker != null) {
            adWorker.destroy();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
