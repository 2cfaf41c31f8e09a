/*
 * Shows a full-screen reward dialog as an Activity, configured by a GeneralWinningDialogBean read
 * from the launch Intent, and finishes at once if no bean can be read. onCreate binds the reward
 * into a TickerView, sets up the close controls and uses up to four AdWorkers: a reward ad behind
 * the double button, an after-double ad, a banner in adContainer and an ad shown on closing. When
 * the reward ad finishes, a doubled reward is requested, and the result comes back through
 * requestDoubleReward or a WheelEvent on the EventBus, which updates the ticker.
 * calculateOpenSimulateClick decides whether the close buttons give way to a view-now button.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.RewardUnitReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.robinhood.ticker.TickerView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick serves the close, middle close, more and double buttons and tells them apart by view id.
 */
public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener{


    /**
     * Set to this in onCreate and cast to BaseActivity, so the loading dialog can be shown and
     * hidden from callbacks.
     */
    Context context;

    ImageView closeButton;
    private TextView countDownCloseText;
    ImageView middleCloseButton;
    private TextView middleCountDownText;
    private TextView doubleButton;
    TextView viewNowButton;
    private TextView multipleText;
    private TextView rewardTipText;
    private TextView tipsText;
    private View animImage;
    private ImageView videoImage;
    private RelativeLayout dialogContent;

    /**
     * Seconds left on the close countdown, starting at 3. The timer thread decrements it and the
     * main thread reads it; when it reaches 0 the close button is revealed.
     */
    private int countDownSeconds = 3;

    TickerView tickerView;

    private CommonRewardGiftView giftView;

    /**
     * Parsed in onCreate, and the activity finishes if it stays null, so the methods called after
     * that read it without null checks.
     */
    GeneralWinningDialogBean dialogBean;

    private AdWorker doubleAdWorker;

    /**
     * Loaded when the reward ad is shown and shown when the reward ad closes.
     */
    AdWorker afterDoubleAdWorker;

    /**
     * Shown when the dialog is closed; its onAdClosed finishes the activity.
     */
    private AdWorker closeDialogAdWorker;

    /**
     * Receives the banner ad; its visibility is only changed through
     * AdContainerVisibilityRunnable.
     */
    ViewGroup adContainer;

    AdWorker bannerAdWorker;

    /**
     * Attached to every SceneAdRequest through applyAdPath.
     */
    private SceneAdPath adPath;

    /**
     * Created in onCreate; cancelled when the countdown ends or in onDestroy.
     */
    private Timer countDownTimer;

    /**
     * Created with no Looper argument during construction, so it posts to the main thread that
     * builds the activity; the countdown uses it to reach the views.
     */
    private Handler mainHandler = new Handler();

    /**
     * Set when the reward ad loads; the double button only shows the ad while this is true.
     */
    boolean isDoubleAdReady;
    /**
     * Set when the close-dialog ad loads; close and more clicks show that ad only once this is
     * true.
     */
    boolean isCloseAdReady;
    /**
     * Records the simulate-click result at the moment the close ad loaded; jump type 3 uses this
     * saved value rather than calculating it again.
     */
    boolean isSimulateClickOpen;

    TextView userCoinText;

    public final static String CONFIG = StringDecryptor.decrypt("");
    /**
     * Intent extra key for the bean as a Serializable object; onCreate checks it only when the
     * JSON text extra is absent.
     */
    public final static String CONFIG_JSON_OBJECT = StringDecryptor.decrypt("");
    /**
     * Intent extra key for the bean as JSON text; onCreate checks it first.
     */
    public final static String CONFIG_STRING = StringDecryptor.decrypt("");
    public final static int DOUBLE_CODE = 10004;



    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate and cleared in onDestroy; when
     * present, onRewardFinish uses it instead of the controller.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    /**
     * Sets up the close controls. Calls with isOpenSimulate false only hide the close button while
     * simulate-click mode is on, leaving the banner callbacks to set it up. closeType 1 starts a
     * countdown: with 3 seconds the label reads 3, then 2 and 1, and on the third tick the label
     * hides and the close button appears. Any other closeType shows the close button at once only
     * when the multiple is shown, and hides it otherwise.
     */
    final void updateCloseViews(int closeType, boolean isOpenSimulate) {
        boolean openSimulateClick = calculateOpenSimulateClick();
        if (openSimulateClick && !isOpenSimulate) {
            closeButton.setVisibility(View.GONE);
            return;
        }

        if (closeType == 1) {
            if (dialogBean.isDisplayMiddleCloseBtn()) {
                closeButton.setVisibility(View.GONE);
                middleCountDownText.setVisibility(View.VISIBLE);
                middleCloseButton.setVisibility(View.GONE);
                // Shows the full count before the first tick, which lands one second later.
                middleCountDownText.setText(String.format(StringDecryptor.decrypt(""), countDownSeconds));
            } else {
                countDownCloseText.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                countDownCloseText.setText(String.format(StringDecryptor.decrypt(""), countDownSeconds));
            }
            // Runs on the Timer thread, so it only changes the count there and posts every view
            // change to mainHandler.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    countDownSeconds--;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownSeconds <= 0) {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setVisibility(View.GONE);
                                    middleCloseButton.setVisibility(View.VISIBLE);
                                } else {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                                // Stops further ticks; a cancelled Timer cannot schedule new
                                // tasks.
                                countDownTimer.cancel();
                            } else {
                                if (dialogBean.isDisplayMiddleCloseBtn()) {
                                    middleCountDownText.setText(String.format(StringDecryptor.decrypt(""), countDownSeconds));
                                } else {
                                    countDownCloseText.setText(String.format(StringDecryptor.decrypt(""), countDownSeconds));
                                }
                            }

                        }
                    });
                }
            };

            // First tick after 1000 ms, then one tick every 1000 ms.
            countDownTimer.schedule(timerTask, 1000, 1000);


        } else {

            // No countdown: the close control is revealed at once in the middle or top position,
            // depending on the bean.
            if (dialogBean.isShowMultiple()) {
                if (dialogBean.isDisplayMiddleCloseBtn()) {
                    middleCountDownText.setVisibility(View.GONE);
                    middleCloseButton.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                } else {
                    countDownCloseText.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Stays hidden here; the reward ad callbacks in onCreate can reveal it later.
                closeButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A reward of -1 hides the whole ticker row, and any other value shows it.
     */
    private void setTickerLayoutVisible(int reward) {
        if (reward == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示双倍领取入口
     */
    static void refreshDoubleButton(final GeneralWinningDialog2 dialog, int isShowDoubleBtn) {
        // Static helper taking the dialog. A value of 0 hides the double button and its video
        // icon, and any other value shows them. onCreate calls it with the bean's value when the
        // reward ad loads and with 0 after the reward, so the button cannot be used twice. The
        // button falls back to a built-in text when the bean gives none. The multiple label and
        // its animation are used only when the bean asks to show the multiple.
        dialog.doubleButton.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        dialog.videoImage.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        if(TextUtils.isEmpty(dialog.dialogBean.getDoubleBtnText())){
            dialog.doubleButton.setText(StringDecryptor.decrypt(""));
        }else{
            dialog.doubleButton.setText(dialog.dialogBean.getDoubleBtnText());
        }
        if (dialog.dialogBean.isShowMultiple()) {
            dialog.multipleText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
            dialog.multipleText.setText(String.format(StringDecryptor.decrypt(""), dialog.dialogBean.getMultiple()));
            Animation anim = AnimationUtils.loadAnimation(dialog, R.anim.sceneadsdk_double_btn_tag_anim);
            dialog.multipleText.startAnimation(anim);
        }

    }

    /**
     * Called from the reward ad's onAdShowed, so the follow-up ad loads while the reward ad is on
     * screen and is ready when it closes. Nothing happens if the bean has no after-double
     * position.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog2 dialog) {
        if (dialog.dialogBean != null) {
            if (!TextUtils.isEmpty(dialog.dialogBean.getAdPositionAfterDouble())) {
                SceneAdRequest adRequest = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
                dialog.applyAdPath(adRequest);
                dialog.afterDoubleAdWorker = new AdWorker(dialog, adRequest);
                dialog.afterDoubleAdWorker.load();
            }
        }
    }

    /**
     * Every ad request in this class passes through here, so they all carry the same path taken
     * from the Intent.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * The caller makes sure doubleRequest is non-null. Both outcomes hide the loading dialog that
     * onRewardFinish showed. On success, the ticker shows the returned reward unless the activity
     * is already destroyed.
     */
    static void requestDoubleReward(final GeneralWinningDialog2 dialog) {
        dialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String msg) {
                dialog.hideDialog();
            }

            @Override
            public void onSuccess(int reward) {
                if (dialog.isDestory()) {//对话框已销毁，则停止
                    return;
                }
                dialog.hideDialog();
                if (dialog.tickerView != null) {

                    dialog.tickerView.setText(String.valueOf(reward));
                }
            }
        });
    }

    /**
     * Called once from onCreate after the bean has been parsed. It fills the ticker, reward tip,
     * ad container, ticker row, drop animation and window report from the bean.
     */
    private void bindDialogData() {
        GeneralWinningDialogBean bean = dialogBean;
        if (bean == null) {
            finish();
            return;
        }


        int closeType = bean.getCloseType();
        // false makes simulate-click mode hide the close button here; the banner callbacks later
        // call it again with true.
        updateCloseViews(closeType, false);

        if (bean.getThirdPartyDoubleBefore() != null) {
            if (bean.getThirdPartyDoubleBefore() != null) {
                // Passing false sets this first value without animation, so the next setText
                // animates the ticker to the real text.
                tickerView.setText(String.format(
                        StringDecryptor.decrypt("") + bean
                                .getThirdPartyDoubleBefore().length() + StringDecryptor.decrypt(""),
                        0), false);
                tickerView.setText(bean.getThirdPartyDoubleBefore());
            }
        } else {
            // The integer reward becomes the target text, and its length sizes the starting value.
            String text = String.valueOf(bean.getReward());
            tickerView.setText(String.format(StringDecryptor.decrypt("") + text
                    .length() + StringDecryptor.decrypt(""), 0), false);
            tickerView.setText(text);
        }
        // A non-empty tip swaps the first unit label for the second and shows the tip text.
        if (!TextUtils.isEmpty(bean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(bean.getRewardTip());
        }
        int isShowAd = bean.getIsShowAd();
        // An isShowAd of 0 hides the banner container, and any other value shows it.
        runOnUiThread(new AdContainerVisibilityRunnable(this, isShowAd));

        setTickerLayoutVisible(bean.getReward());


        if (animImage != null) {
            // The X position stays fixed while Y goes from one parent height above to one below.
            // The image therefore sweeps down once over 1200 ms and stays at its end position
            // because of fillAfter.
            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_PARENT, 1);

            anim.setDuration(1200);
            anim.setFillAfter(true);
            animImage.startAnimation(anim);
        }
        // Reports the window name once for each dialog that is created, and only when a name is
        // set.
        if (!TextUtils.isEmpty(bean.getWindowName())) {

            StatisticsReporter.getInstance(getApplicationContext()).reportSingle(bean
                    .getWindowName());
        }

    }


    /**
     * Used by the banner ad callbacks; runOnUiThread runs the change at once on the main thread,
     * and from any other thread it posts it there.
     */
    static void setAdContainerVisible(GeneralWinningDialog2 dialog, int isShowAd) {
        dialog.runOnUiThread(new AdContainerVisibilityRunnable(dialog, isShowAd));
    }

    /**
     * 是否开启模拟点击模式
     */
    public boolean calculateOpenSimulateClick() {
        // 开启模拟点击模式：-1.点击后关闭我的弹窗 3.点击后弹广告
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            // Only jump type 3 with a simulate-click config can turn the mode on. Example:
            // currentCount 7 with afterHowMannyTimes 3 gives 4, which is true when everyNumTimes
            // is 2 (4 % 2 == 0) and false when it is 3. A count of 3 or less gives 0 or below and
            // is always false.
            int currentCount = dialogBean.getSimulateClick().getCurrentCount();
            int afterHowMannyTimes = dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int currentTimes = currentCount - afterHowMannyTimes;
            // 当前展示次数大于触发每隔多少次展示
            if (currentTimes > 0) {
                int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
                // everyNumTimes 0 means every time past the threshold, and checking it first
                // avoids a modulo by zero.
                if (everyNumTimes == 0 || (currentTimes % everyNumTimes == 0)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Zero animations make the dialog vanish without an exit transition, whichever button closes
     * it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);

    }

    /**
     * Delivered on the main thread. For what 12, the loading dialog is hidden and the ticker shows
     * the bean's third-party after text, or else reward times multiple. For what 11, only the
     * loading dialog is hidden. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            return;
        }
        int what = event.getWhat();
        if (what == 12) {
            ((BaseActivity) context).hideDialog();

            if (dialogBean.getThirdParthDoubleAfter() != null) {
                tickerView.setText(dialogBean.getThirdParthDoubleAfter());
            }else {
                // The multiple is kept as text. Example: reward 100 with multiple "2" shows 200.
                int multiple = Integer.parseInt(dialogBean.getMultiple());
                tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
            }
        } else if (what == 11) {
            ((BaseActivity) context).hideDialog();
        }
    }


    /**
     * Reports one map event holding the action together with the reward, the coin source and the
     * source title from the bean.
     */
    private void trackEvent(String action) {
        HashMap map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), action);
        map.put(StringDecryptor.decrypt(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecryptor.decrypt(""), dialogBean.getCoinFrom());
        map.put(StringDecryptor.decrypt(""), dialogBean.getFromTitle());
        StatisticsReporter.getInstance(this).reportMap(StringDecryptor.decrypt("")
                , map);
    }

    /**
     * Every click, handled or not, ends by being passed to the Sensors auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a close ad position and a loaded close ad, the ad is shown and the content hidden;
        // the activity then finishes from the ad's onAdClosed. Otherwise the activity finishes at
        // once. The launch payload and tracking run in both cases.
        if (v.getId() == R.id.sceneAdSdk_close || v.getId() == R.id.sceneAdSdk_close_middle) {
            if (dialogBean.getCloseDialogPosition() != null && isCloseAdReady) {
                closeDialogAdWorker.show(this);
                dialogContent.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchDispatcher.handleLaunchPayload(this, StringDecryptor.decrypt(""));
            trackEvent(StringDecryptor.decrypt(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Type -1 reports the button text and closes.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(),
                        StringDecryptor.decrypt("") + moreBtnText,
                        "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() != null && isCloseAdReady && closeDialogAdWorker != null) {
                    closeDialogAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                trackEvent(StringDecryptor.decrypt(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                trackEvent(StringDecryptor.decrypt(""));
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(),
                        StringDecryptor.decrypt("") + moreBtnText,
                        "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) { // 模拟点击关闭弹窗；点击弹广告

                // Uses the simulate-click result saved when the close ad loaded, not a fresh
                // calculation.
                if (isSimulateClickOpen && isCloseAdReady && closeDialogAdWorker != null) {
                    // The gift view is created once, laid over the whole window on the decor view
                    // and reused on later clicks.
                    if (giftView == null){
                        giftView = new CommonRewardGiftView(this);
                        ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
                        decorView.addView(giftView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    // The close ad is shown only when the gift animation calls back, and only if
                    // the worker still exists then.
                    giftView.openGiftAnimation(() -> {
                        if (closeDialogAdWorker != null) {
                            closeDialogAdWorker.show(this);
                        }
                    });
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(),
                        StringDecryptor.decrypt("") + moreBtnText,
                        "");
                LaunchDispatcher.handleLaunchPayload(this,
                        StringDecryptor.decrypt(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackEvent(StringDecryptor.decrypt(""));
            StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(),
                    StringDecryptor.decrypt(""), "");
            if (isDoubleAdReady && doubleAdWorker != null) {

                    VideoAdTransitionBean videoAdTransitionBean = new VideoAdTransitionBean();
                    // The transition shows only the extra coins. Example: reward 100 with multiple
                    // "3" gives 100 × 2 = 200; the reward ad is shown once the transition
                    // controller calls back.
                    int multiple = Integer.valueOf(dialogBean.getMultiple()) - 1;
                    videoAdTransitionBean.setCoin(dialogBean.getReward() * multiple);
                    VideoAdTransitionController.getIns().showTransitionIfNeed(this, videoAdTransitionBean,
                            () -> {
                                doubleAdWorker.show(this);
                            });
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters: views and EventBus registration come first, then the bean is parsed, the data
     * bound and the ad workers created. The delayed more button and the user coin request come
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        // Both ready flags start false and only the matching ad's onAdLoaded sets them.
        isDoubleAdReady = false;
        isCloseAdReady = false;
        context = this;
        dialogContent = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        countDownTimer = new Timer();
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        videoImage = findViewById(R.id.iv_video);
        viewNowButton = findViewById(R.id.sceneAdSd_view_now_btn);
        doubleButton.setOnClickListener(this);
        multipleText = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);
        middleCloseButton = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseButton.setOnClickListener(this);
        middleCountDownText = findViewById(R.id.sceneAdSdk_count_down_middle);
        // Registered before any work that could post events, and unregistered in onDestroy, which
        // also runs when the activity finishes early.
        EventBus.getDefault().register(this);

        // Any exception while reading the Intent is swallowed; dialogBean then stays null and the
        // activity finishes below.
        try {
            Intent intent = getIntent();
            // The JSON text extra takes precedence over the Serializable one. With neither present
            // a toast is shown and the bean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING),
                        GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(
                        CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecryptor.decrypt(""), Toast.LENGTH_LONG).show();
            }

            // Falls back to a new SceneAdPath, so ad requests get a path even when none was
            // passed.
            Parcelable config = intent.getParcelableExtra(StringDecryptor.decrypt(""));
            if (config != null) {
                adPath = (SceneAdPath) config;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {
        }
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a bean unit, both unit labels get the unit from RewardUnitReplacer; with one,
        // only the first label is set.
        if (dialogBean.getRewardUnit() == null) {
            TextView textView1 = findViewById(R.id.general_winning_unit1);
            RewardUnitReplacer.replaceUnit(textView1);
            TextView textView2 = findViewById(R.id.general_winning_unit2);
            RewardUnitReplacer.replaceUnit(textView2);
        } else {
            TextView textView1 = findViewById(R.id.general_winning_unit1);
            textView1.setText(dialogBean.getRewardUnit());
        }
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            if (tipsText != null) {
                tipsText.setVisibility(View.VISIBLE);
                // The tips are shown as HTML.
                tipsText.setText(Html.fromHtml(dialogBean.getTips()));
            }
        }
        // Must run after the bean is parsed, since updateCloseViews and calculateOpenSimulateClick
        // read dialogBean.
        bindDialogData();

        // With the double button enabled, the reward ad for the bean's position is loaded;
        // refreshDoubleButton runs only once that ad has loaded.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1) {
            if (doubleAdWorker == null) {
                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
                applyAdPath(adRequest);
                doubleAdWorker = new AdWorker(this, adRequest, null, new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        if (dialogBean != null) {
                            isDoubleAdReady = true;
                            refreshDoubleButton(GeneralWinningDialog2.this, dialogBean.getIsShowDoubleBtn());
                        }
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        // If the reward ad fails and no multiple is shown, the close button is
                        // revealed. In simulate-click mode it is revealed only while the banner
                        // container has no child views.
                        if (!dialogBean.isShowMultiple()) {
                            if (!calculateOpenSimulateClick()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        // Starts loading the after-double ad while the reward ad is on screen.
                        loadAfterDoubleAd(GeneralWinningDialog2.this);
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                        // Shows the follow-up ad if one was loaded; otherwise nothing else
                        // happens.
                        if (afterDoubleAdWorker != null) {
                            afterDoubleAdWorker.show(GeneralWinningDialog2.this);
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        if (!dialogBean.isShowMultiple()) {
                            if (!calculateOpenSimulateClick()) {
                                closeButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        // Hides the double button so it cannot be used again, and shows the
                        // loading dialog, which a later result hides.
                        GeneralWinningDialog2.this.refreshDoubleButton
                                (GeneralWinningDialog2.this, 0);
                        ((BaseActivity) context).showDialog();
                        // Third-party JSON is used first, then the saved doubleRequest, and then
                        // the controller's wheel coin double, whose result arrives as a
                        // WheelEvent.
                        if (dialogBean.getRequestDoubleJsonString() != null) {
                            WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                        } else {
                            if (doubleRequest != null) {
                                requestDoubleReward(GeneralWinningDialog2.this);
                            } else {
                                WinningDialogController.getIns(context).requestWheelCoinDouble
                                        (dialogBean.getCoinDetailId(),
                                                dialogBean.getBusinessType(),
                                                dialogBean.getCoinDetailType());
                            }
                        }

                        // The same close button rule as on ad failure applies once the reward is
                        // granted.
                        if (!dialogBean.isShowMultiple()) {
                            if (!calculateOpenSimulateClick()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                if (calculateOpenSimulateClick() && adContainer.getChildCount() < 1) {
                                    closeButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onVideoFinish() {
                    }
                });
                doubleAdWorker.load();
            }

        } else {

            // Without a double button, the close button is shown at once unless the multiple is
            // shown or simulate-click mode is on.
            if (!dialogBean.isShowMultiple()) {
                if (!calculateOpenSimulateClick()) {
                    {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (dialogBean != null && dialogBean.getIsShowAd() == 1) {
            if (bannerAdWorker == null) {
                AdWorkerParams adWorkerParams = new AdWorkerParams();
                // The banner renders into adContainer, which is why the simulate-click checks
                // count its child views.
                adWorkerParams.setBannerContainer(adContainer);

                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
                applyAdPath(adRequest);
                bannerAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        // The ad may load after the activity is gone, so nothing is shown then.
                        if (isDestory()) {
                            return;
                        }
                        if (bannerAdWorker != null) {
                            bannerAdWorker.show(GeneralWinningDialog2.this, 14);
                        }
                        // In simulate-click mode both close buttons are hidden and the view-now
                        // button, handled by CloseDialogClickListener, takes their place.
                        if (calculateOpenSimulateClick()) {
                            closeButton.setVisibility(View.GONE);
                            middleCloseButton.setVisibility(View.GONE);
                            viewNowButton.setVisibility(View.VISIBLE);
                            viewNowButton.setOnClickListener(new CloseDialogClickListener(GeneralWinningDialog2.this));
                        } else {
                            viewNowButton.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        // The container is hidden. In simulate-click mode the close control falls
                        // back to the middle countdown or to the immediate close, with
                        // isOpenSimulate true so the hiding guard is skipped.
                        setAdContainerVisible(GeneralWinningDialog2.this, 0);
                        if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                            GeneralWinningDialog2.this.updateCloseViews(1, true);
                        } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                            GeneralWinningDialog2.this.updateCloseViews(-1, true);
                        }
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                        // Banner clicks are tracked as their own action.
                        trackEvent(StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdClosed() {
                        // The container is hidden when the banner closes or fails to show.
                        setAdContainerVisible(GeneralWinningDialog2.this, 0);

                    }

                    @Override
                    public void onAdShowFailed() {
                        setAdContainerVisible(GeneralWinningDialog2.this, 0);

                    }

                    @Override
                    public void onVideoFinish() {
                    }

                    @Override
                    public void onStimulateSuccess() {
                    }
                });
                bannerAdWorker.load();
            }

        } else {
            // With no banner requested, the same close fallback as a failed banner is used.
            if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
                GeneralWinningDialog2.this.updateCloseViews(1, true);
            } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
                GeneralWinningDialog2.this.updateCloseViews(-1, true);
            }
        }

        // The close-dialog ad is loaded whenever a position is set, whatever the jump type. Its
        // onAdClosed is what finishes the activity after the close or more paths have shown it.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeDialogAdWorker = new AdWorker(this, adRequest, null,
                    new AdListener2() {
                        @Override
                        public void onAdLoaded() {
                            GeneralWinningDialog2.this.isCloseAdReady = true;
                            isSimulateClickOpen = calculateOpenSimulateClick();
                        }

                        @Override
                        public void onStimulateSuccess() {


                        }

                        @Override
                        public void onAdShowed() {
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                            GeneralWinningDialog2.this.finish();
                        }

                        @Override
                        public void onAdShowFailed() {

                        }

                        @Override
                        public void onVideoFinish() {
                        }
                    });
            closeDialogAdWorker.load();
        }
        // A positive delay in milliseconds hides the more button and shows it again later through
        // WinningDialogShowTask; 0 or less leaves it as laid out.
        long delay = dialogBean.getDelayDisplayMoreBtnTime();
        if (delay > 0) {
            ViewUtils.hide(findViewById(R.id.sceneAdSd_more_btn));
            ThreadUtils.runInUIThreadDelayed(delayShowMoreBtnRunnable, delay);
        }
        TextView unitInfo = findViewById(R.id.uset_coin_info_unit);
        // The label is filled from a format with the reward unit from RewardUnitReplacer.
        unitInfo.setText(String.format(StringDecryptor.decrypt(""),
                RewardUnitReplacer.getRewardUnit2()));
        userCoinText = findViewById(R.id.user_coin_coin_info_num);
        // Read here, and checked only when the reward finishes after the user has clicked the
        // double button.
        doubleRequest = DoubleRequestSaver.peek();
        // Fetches the user's coins and balance and shows them as HTML; a failure leaves the text
        // unchanged.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (userCoinText != null) {
                    if (bean != null && bean.getUserCoin() != null) {
                        Spanned spanned = Html.fromHtml(String.format(
                                StringDecryptor.decrypt(""),
                                bean.getUserCoin().getCoin(),
                                bean.getBalance()));
                        userCoinText.setText(spanned);
                    }
                }

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }


    /**
     * Built during construction with this dialog. The same instance is posted with the delay and
     * removed in onDestroy, so the removal matches the post.
     */
    private Runnable delayShowMoreBtnRunnable = new WinningDialogShowTask(this);



    /**
     * Cancels the countdown, destroys the reward, close and banner workers, drops doubleRequest,
     * removes the delayed more button task and unregisters from the EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdCoreSdk.postEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeDialogAdWorker != null) {
            closeDialogAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(delayShowMoreBtnRunnable);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed, so the dialog can only be left through its buttons or its
            // ads.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the ad background view with its animation, and does nothing if the layout lacks that
     * view.
     */
    public void openFlowAdAnimation() {
        View view = findViewById(R.id.sceneAdSd_ad_bg);
        if(view != null){
            view.setVisibility(View.VISIBLE);
            Animation adBgAnim = AnimationUtils.loadAnimation(this,R.anim.sceneadsdk_ad_bg_anim);
            view.startAnimation(adBgAnim);
        }

    }

}
