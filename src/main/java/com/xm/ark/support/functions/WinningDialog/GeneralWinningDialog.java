/*
 * Shows a reward result as a full-screen activity: onCreate reads a GeneralWinningDialogBean from
 * the launching Intent, as a JSON string or a Serializable, plus an optional SceneAdPath, and
 * binds it to the views in bindDialogData. It then starts up to three AdWorkers: a rewarded double
 * ad, a flow ad in a banner container and a close ad. Finishing the rewarded ad sends a doubling
 * request by one of three routes, and the outcome returns through doDoubleRequest's
 * IDoubleListener or as a WheelEvent, both updating the reward ticker. onClick routes the close,
 * more and double buttons by view id, and the ad listeners and click handling share the bean and
 * ready flags. onDestroy cancels the timer, destroys two ad workers, drops the pending task and
 * unregisters from EventBus.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.utils.common.RewardUnitReplacer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.robinhood.ticker.TickerView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The back key is consumed in onKeyDown, so leaving goes through the button handlers or the ad
 * callbacks that call finish.
 */
public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Seconds left before the close icon appears when closeType is 1; the Timer thread decrements
     * it and the main thread reads it through handler.
     */
    private int countDown = 3;
    /**
     * Intent extra keys: onCreate reads CONFIG_STRING as a JSON string and CONFIG_JSON_OBJECT as a
     * Serializable bean; CONFIG is not read in this class.
     */
    public static final String CONFIG = StringDecryptor.decrypt("");
    public static final String CONFIG_JSON_OBJECT = StringDecryptor.decrypt("");
    public static final String CONFIG_STRING = StringDecryptor.decrypt("");
    /**
     * Compared with getHasShowTitleImage: a match shows the title image from the layout, and any
     * other non-null value is loaded as an image URI.
     */
    private static final String titleImageFlag = StringDecryptor.decrypt("");

    private ImageView newUserImage;
    private TextView countDownText;
    private ImageView closeImage;

    private TextView doubleButton;
    private AdWorker doubleAdWorker;
    /**
     * Set true only in the double ad's onAdLoaded; onClick shows the rewarded ad only when it is
     * true and otherwise shows a toast.
     */
    boolean doubleAdLoaded;

    private View winningAnimView;

    private Button moreButton;

    private AdWorker closeAdWorker;

    /**
     * Set in the close ad's onAdLoaded; the close and more buttons show the close ad only after
     * this, and otherwise finish at once.
     */
    boolean closeAdReady;

    private TextView multipleText;

    /**
     * Created with the activity on the main thread and used to post countdown updates from the
     * Timer thread back to the views.
     */
    private Handler handler = new Handler();
    private Timer countDownTimer;
    GeneralWinningDialogBean dialogBean;
    private SceneAdPath adPath;
    /**
     * Loaded when the rewarded ad starts showing and shown from its onAdClosed, so a second ad
     * follows the rewarded one.
     */
    AdWorker afterDoubleAdWorker;
    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate and nulled in onDestroy;
     * onRewardFinish uses it only when the bean has no third-party double JSON.
     */
    IGeneralDialogDoubleRequest doubleRequest;

    private TextView tipsText;

    private TextView rewardTipText;

    private CommonRewardGiftView giftView;
    /**
     * Decided when the close ad loads; only the more button's jump type 3 reads it.
     */
    boolean openSimulateClick;

    private LinearLayout adLayout;
    private RelativeLayout contentLayout;
    AdWorker flowAdWorker;
    public static final int DOUBLE_CODE = 10004;

    /**
     * Holds this activity; handleEvent casts it to BaseActivity to hide the progress dialog.
     */
    Context context;
    TickerView rewardTicker;

    /**
     * Posted with a delay in onCreate when delayDisplayMoreBtnTime is positive; onDestroy removes
     * it so it cannot touch the button after the activity is gone.
     */
    private Runnable showMoreButtonTask = () -> {
        ViewUtils.show(moreButton);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);

        // Both ready flags start false, so the close and double buttons cannot show an ad before
        // its load callback arrives.
        doubleAdLoaded = false;
        closeAdReady = false;
        context = GeneralWinningDialog.this;

        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        // The ticker draws its digits with a typeface loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(),StringDecryptor.decrypt(""));
        rewardTicker.setTypeface(typeface);
        countDownText = findViewById(R.id.sceneAdSdk_count_down_close);
        closeImage = findViewById(R.id.sceneAdSdk_close);
        closeImage.setOnClickListener(this);
        countDownTimer = new Timer();
        newUserImage = findViewById(R.id.sceneAdSdk_newUser);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        multipleText = findViewById(R.id.sceneAdSd_num_anim);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText  = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        // Registering before the early finish below is balanced, because onDestroy still runs
        // after finish and unregisters.
        EventBus.getDefault().register(this);



        // Any exception while reading the extras is swallowed; dialogBean then stays null and the
        // check below ends the activity.
        try {
            Intent intent = getIntent();
            // The JSON string extra wins over the Serializable one; with neither, a toast appears
            // and dialogBean stays null.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecryptor.decrypt(""), 1).show();
            }

            // Without the parcelable extra a new SceneAdPath is used, so applyAdPath has a path to
            // attach to each request.
            Parcelable obj = intent.getParcelableExtra(StringDecryptor.decrypt(""));
            if (obj != null) {
                adPath = (SceneAdPath) obj;
            } else {
                adPath = new SceneAdPath();
            }


        } catch (Exception e) {
        }

        // The return stops the rest of onCreate, which dereferences dialogBean throughout.
        if (dialogBean == null) {
            finish();
            return;
        }
        // With no custom unit both unit labels go through RewardUnitReplacer; with one, only the
        // first label gets its text.
        if(dialogBean.getRewardUnit() == null){
            RewardUnitReplacer.replaceUnit(findViewById(R.id.general_winning_unit1));
            RewardUnitReplacer.replaceUnit(findViewById(R.id.general_winning_unit2));
        }else{
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        // Tips are rendered as HTML and the view is shown only for a non-empty value.
        if(!TextUtils.isEmpty(dialogBean.getTips())){
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }

        bindDialogData();

        // The rewarded double ad is built only when isShowDoubleBtn is 1, and the null check keeps
        // it from being built twice.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest doubleAdRequest = new SceneAdRequest(dialogBean.getPosition());
            applyAdPath(doubleAdRequest);
            doubleAdWorker = new AdWorker(this, doubleAdRequest, null, new AdListener2() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLoaded() {
                    // The double button and multiple label appear only once the rewarded ad has
                    // loaded, so the user never sees a button with no ad behind it.
                    if (dialogBean != null) {
                        doubleAdLoaded = true;
                        updateDoubleButton(dialogBean.getIsShowDoubleBtn());
                    }
                }

                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdShowed() {
                    // Loading the follow-up ad when the rewarded ad appears gives it the ad's
                    // playing time to get ready before onAdClosed shows it.
                    loadAfterDoubleAd(GeneralWinningDialog.this);
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdClosed() {
                    if (afterDoubleAdWorker != null) {
                        afterDoubleAdWorker.show(GeneralWinningDialog.this);
                    }
                }

                @Override
                public void onRewardFinish() {
                    // Passing 0 hides the double button so the reward can't be doubled twice, then
                    // showDialog shows progress that doDoubleRequest's listener or a WheelEvent
                    // hides. The route is third-party JSON first, then the saved doubleRequest,
                    // then the wheel coin request built from the coin detail fields.
                    updateDoubleButton(0);
                    showDialog();
                    if (dialogBean.getRequestDoubleJsonString() != null) {
                        WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                    } else if (doubleRequest != null) {
                        doDoubleRequest(GeneralWinningDialog.this);
                    } else {
                        WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(),
                                dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                    }
                }

                @Override
                public void onVideoFinish() {

                }

            });
            doubleAdWorker.load();
        }

        // The flow ad is built only when isShowAd is 1 and is shown into xmSceneAdContainer,
        // passed as the banner container.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest flowRequest = new SceneAdRequest(dialogBean.getFlowPosition());
            applyAdPath(flowRequest);
            flowAdWorker = new AdWorker(this, flowRequest, params, new AdListener2() {

                @Override
                public void onAdLoaded() {
                    // The flow ad is shown as soon as it loads, and the background behind it is
                    // revealed and animated at the same time.
                    if(flowAdWorker != null){
                        flowAdWorker.show(GeneralWinningDialog.this);
                        openFlowAdAnimation();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // Load failure, show failure and close all collapse the ad area through
                    // setAdVisibility(0).
                    setAdVisibility(0);
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdShowFailed() {
                    setAdVisibility(0);
                }

                @Override
                public void onAdClicked() {
                    // A flow ad click is reported as a winning event carrying the bean's reward
                    // and source fields.
                    reportWinningEvent(StringDecryptor.decrypt(""));
                }

                @Override
                public void onAdClosed() {
                    setAdVisibility(0);
                }

                @Override
                public void onVideoFinish() {
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
            flowAdWorker.load();
        }
        // The close ad is built only when a position is configured and is loaded at once, so it
        // can be ready when the user leaves.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest closeRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(closeRequest);
            closeAdWorker = new AdWorker(this, closeRequest, null, new AdListener2() {

                @Override
                public void onAdClosed() {
                    // The close and more handlers hide the content while this ad plays, so closing
                    // it or failing to show it must finish the activity.
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                }

                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                    // The simulate-click decision waits for the close ad, because jump type 3
                    // needs a ready ad to show behind the gift animation.
                    openSimulateClick = calculateOpenSimulateClick();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    finish();
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {
                }

            });
            closeAdWorker.load();
        }

        // A positive value hides the more button and passes the value straight to
        // runInUIThreadDelayed to show it later; zero or less leaves the visibility set in
        // bindDialogData.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0L) {
            ViewUtils.hide(moreButton);
            ThreadUtils.runInUIThreadDelayed(showMoreButtonTask, delayDisplayMoreBtnTime);
        }

        // The saved double request is only peeked here; it is read when the rewarded ad reports
        // its reward.
        this.doubleRequest = DoubleRequestSaver.peek();
    }

    private void bindDialogData() {

        // The bean can be null when this runs, so the guard ends the activity before any field is
        // read.
        if (dialogBean == null) {
            finish();
            return;
        }
        applyCloseType(dialogBean.getCloseType());
        // 0 hides the new-user tag and 1 shows it; other values keep the layout's default
        // visibility.
        int newUser = dialogBean.getNewUser();
        if (newUser == 0) {
            newUserImage.setVisibility(View.GONE);
        } else if (newUser == 1) {
            newUserImage.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
            newUserImage.setVisibility(View.VISIBLE);
            // prdid 在 14000~14499 之间时显示 user_private 入口
            boolean showUserPrivate;
            try {
                // A null or non-numeric prdid makes Integer.valueOf throw NumberFormatException,
                // which hides the entry.
                int prdidValue = Integer.valueOf(AdCoreSdk.getPrdid());
                showUserPrivate = 14000 <= prdidValue && prdidValue <= 14499;
            } catch (NumberFormatException e) {
                showUserPrivate = false;
            }
            if(showUserPrivate){
                TextView textView = findViewById(R.id.user_private);
                textView.setVisibility(View.VISIBLE);
                textView.setText(Html.fromHtml(StringDecryptor.decrypt("")));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // On click the prdid is put into a destination template and handed to
                        // LaunchDispatcher, and the click is tracked.
                        String prdid = StringDecryptor.decrypt("") + AdCoreSdk.getPrdid();
                        String  dest = StringDecryptor.decrypt("").replace(StringDecryptor.decrypt(""), prdid);

                        LaunchDispatcher.handleLaunchPayload(getApplicationContext(),dest);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        showTip(dialogBean.getShowTip());

        hideHeadImage(dialogBean.getHasHideHeadImage());

        // null hides the title image, the flag value shows the layout's own image, and any other
        // string is loaded as a URI by ImageLoader and set when loading completes.
        String hasShowTitleImage = dialogBean.getHasShowTitleImage();
        ImageView titleImage = findViewById(R.id.sceneadsdk_title_image);
        if (hasShowTitleImage == null) {
            titleImage.setVisibility(View.GONE);
        } else {
            if (hasShowTitleImage.equals(titleImageFlag)) {
                titleImage.setVisibility(View.VISIBLE);
            } else {
                titleImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(hasShowTitleImage, null, null, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (titleImage != null) {
                            titleImage.setImageBitmap(loadedImage);
                        }
                    }
                }, null);
            }
        }


        // When the bean gives no text, the more button falls back to a default label; any
        // isShowMoreBtn other than 1 hides it.
        int isShowMoreBtn = dialogBean.getIsShowMoreBtn();
        String moreBtnText = dialogBean.getMoreBtnText();
        if (isShowMoreBtn == 1) {
            moreButton.setText((TextUtils.isEmpty(moreBtnText)) ? StringDecryptor.decrypt("") : moreBtnText);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }

        if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
            String tempText = dialogBean.getThirdPartyDoubleBefore();
            // The ticker is first set without animation to a value formatted with 0 and a pattern
            // built from tempText's length, then set to tempText so it animates from that start.
            rewardTicker.setText(String.format( StringDecryptor.decrypt("") + tempText.length() + StringDecryptor.decrypt(""),0),false);
            rewardTicker.setText(tempText);
        }else{
            // Without third-party text, the integer reward is shown with the same two-step ticker
            // update.
            String tempText =String.valueOf(dialogBean.getReward());
            rewardTicker.setText(String.format( StringDecryptor.decrypt("") + tempText.length() + StringDecryptor.decrypt(""),0),false);
            rewardTicker.setText(tempText);
        }
        // A reward tip swaps the labels: the first unit label is hidden, the second shown, and the
        // tip text displayed.
        if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
            findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
            findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
            rewardTipText.setVisibility(View.VISIBLE);
            rewardTipText.setText(dialogBean.getRewardTip());
        }

        setAdVisibility(dialogBean.getIsShowAd());

        // A reward of -1 hides the whole ticker row; any other value shows it.
        if (dialogBean.getReward() == -1) {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
        }

        if (winningAnimView != null) {
            // Slides the view from one parent height above its place to one below over 1200 ms;
            // setFillAfter keeps it at the end position instead of snapping back.
            Animation accM = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_PARENT, 1);
            accM.setDuration(1200);
            accM.setFillAfter(true);
            winningAnimView.startAnimation(accM);
        }

        // The window name is reported once each time the data is bound, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsReporter.getInstance(getApplicationContext()).reportSingle(dialogBean.getWindowName());
        }

    }

    /**
     * Runs only when an after-double position is set; the worker is kept in the field so the
     * rewarded ad's onAdClosed can show it, and it has no listener of its own.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog generalWinningDialog) {
        if (generalWinningDialog.dialogBean != null && !TextUtils.isEmpty(generalWinningDialog.dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest afterDoubleRequest = new SceneAdRequest(generalWinningDialog.dialogBean.getAdPositionAfterDouble());
            generalWinningDialog.applyAdPath(afterDoubleRequest);
            generalWinningDialog.afterDoubleAdWorker = new AdWorker(generalWinningDialog, afterDoubleRequest);
            generalWinningDialog.afterDoubleAdWorker.load();
        }
    }

    /**
     * Runs on the UI thread so ad callbacks can call it directly; 0 hides the ad layout (GONE) and
     * any other value shows it.
     */
    final void setAdVisibility(int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLayout.setVisibility((visibility == 0) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * -1 hides both close controls, 0 shows the close icon at once, and 1 shows a countdown first.
     */
    private void applyCloseType(int closeType) {
        if (closeType == -1) {
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
        }
        if (closeType == 0) {
            countDownText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            countDownText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);

            // The countdown starts at countDown, 3, and ticks every second after a one-second
            // delay: 3, 2, 1, then at 0 the close icon replaces the text about three seconds in
            // and the timer is cancelled.
            countDownText.setText(String.format(StringDecryptor.decrypt(""), countDown));
            TimerTask countdownTask = new TimerTask() {
                @Override
                public void run() {
                    countDown--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 倒计时结束后显示关闭按钮
                            if (countDown <= 0) {
                                countDownText.setVisibility(View.GONE);
                                closeImage.setVisibility(View.VISIBLE);
                                countDownTimer.cancel();
                            } else {
                                countDownText.setText(String.format(StringDecryptor.decrypt(""), countDown));
                            }
                        }
                    });
                }
            };
            countDownTimer.schedule(countdownTask, 1000, 1000);
        }

    }

    /**
     * A null or empty tip hides the tip view; any other text is shown as plain text.
     */
    private void showTip(String showTip) {
        TextView showTipTv = findViewById(R.id.sceneadsdk_show_tip);
        if (showTip == null || showTip.isEmpty()) {
            showTipTv.setVisibility(View.GONE);
        } else {
            showTipTv.setText(showTip);
            showTipTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 0 hides the double button and the multiple label and any other value shows them; the label
     * text comes from getMultiple and its animation starts either way.
     */
    private void updateDoubleButton(int isShowDoubleBtn) {

        doubleButton.setVisibility((isShowDoubleBtn == 0) ? View.GONE : View.VISIBLE);
        doubleButton.setText(StringDecryptor.decrypt(""));
        multipleText.setVisibility((isShowDoubleBtn == 0) ? View.GONE : View.VISIBLE);
        multipleText.setText(String.format(StringDecryptor.decrypt(""), dialogBean.getMultiple()));

        Animation animation = AnimationUtils.loadAnimation(GeneralWinningDialog.this, R.anim.sceneadsdk_double_btn_tag_anim);
        multipleText.startAnimation(animation);
    }



    /**
     * Only 1 takes effect: it hides the background and head images and zeroes the margins of the
     * background and top spacer, pulling the content up.
     */
    private void hideHeadImage(int hide) {
        if(hide == 1){
            findViewById(R.id.bg_view).setVisibility(View.GONE);

            AdaptationImageView img = findViewById(R.id.bg_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            layoutParams.setMargins(0, 0, 0 , 0);
            img.setLayoutParams(layoutParams);

            findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);

            LinearLayout ll = findViewById(R.id.sceneadsdk_top_space);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 0);
            ll.setLayoutParams(marginLayoutParams);


        }


    }
    /**
     * Every ad request from this screen carries the same adPath, so its source is attributed the
     * same way.
     */
    private void applyAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
    }

    /**
     * Collects the title with the reward, coin source and origin title into one map and reports it
     * under a single event name.
     */
    final void reportWinningEvent(String title) {
        Map<String, String> eventJson = new HashMap<>();
        eventJson.put(StringDecryptor.decrypt(""), title);
        eventJson.put(StringDecryptor.decrypt(""),String.valueOf(dialogBean.getReward()));
        eventJson.put(StringDecryptor.decrypt(""),dialogBean.getCoinFrom());
        eventJson.put(StringDecryptor.decrypt(""),dialogBean.getFromTitle());


        StatisticsReporter.getInstance(this).reportMap(StringDecryptor.decrypt(""), eventJson);
    }

    /**
     * On success, unless the activity is already destroyed, the progress dialog is hidden and the
     * ticker shows the reward the request returned; on failure only the dialog is hidden.
     */
    static void doDoubleRequest(final GeneralWinningDialog generalWinningDialog) {
        generalWinningDialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onSuccess(int reward) {
                if (generalWinningDialog.isDestory()) {
                    return;
                }
                generalWinningDialog.hideDialog();
                if (generalWinningDialog.rewardTicker != null){
                    generalWinningDialog.rewardTicker.setText(String.valueOf(reward));
                }

            }

            @Override
            public void onFail(String msg) {
                generalWinningDialog.hideDialog();
            }

        });
    }


    /**
     * Delivered on the main thread; 11 only hides the progress dialog, and 12 also shows the
     * doubled amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent ev) {
        if (ev == null) {
            return;
        }
        switch (ev.getWhat()) {
            case 11:
                ((BaseActivity)context).hideDialog();
                break;
            case 12:
                ((BaseActivity)context).hideDialog();
                // Third-party after text is shown as given; otherwise the reward is multiplied,
                // e.g. reward 50 with multiple "2" shows 100. Other event codes are ignored.
                if (dialogBean.getThirdParthDoubleAfter() != null){
                    rewardTicker.setText(dialogBean.getThirdParthDoubleAfter());
                }else{
                    int multitmes = Integer.parseInt(dialogBean.getMultiple());
                    rewardTicker.setText(String.valueOf(dialogBean.getReward()  * multitmes));
                }
                break;
            default:
                return;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With a ready close ad, the ad is shown and the content hidden, and its callbacks finish
        // later; otherwise finish runs now. The launch payload and report run in both cases.
        if (view.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchDispatcher.handleLaunchPayload(this,StringDecryptor.decrypt(""));
            reportWinningEvent(StringDecryptor.decrypt(""));
        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // Jump type -1 reports the button text and finishes, and type 1 shows the ready close
            // ad with an optional toast, else finishes.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(), StringDecryptor.decrypt("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {
                    finish();
                }
                reportWinningEvent(StringDecryptor.decrypt(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecryptor.decrypt(""));
                reportWinningEvent(StringDecryptor.decrypt(""));
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(), StringDecryptor.decrypt("") + moreBtnText, "");

                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {

                //触发模拟点击，有则点击展示兜底广，没有finish
                if (openSimulateClick && closeAdReady && closeAdWorker != null) {
                    //点击展示礼包
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ((ViewGroup)getWindow().getDecorView()).addView(giftView,-1,-1);
                    }
                    giftView.openGiftAnimation(() -> {
                        if(closeAdWorker != null){
                            closeAdWorker.show(GeneralWinningDialog.this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(), StringDecryptor.decrypt("") + moreBtnText, "");

                LaunchDispatcher.handleLaunchPayload(this,StringDecryptor.decrypt(""));

                finish();
            }

        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            // The double button is reported on every tap, before checking whether the ad has
            // loaded.
            reportWinningEvent(StringDecryptor.decrypt(""));
            StatisticsReporter.getInstance(this).reportWithIds(dialogBean.getFromTitle(), StringDecryptor.decrypt(""), "");

            if (doubleAdLoaded && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }

        }
        // Every click is passed to the tracking helper after the id routing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * count is currentCount minus afterHowMannyTimes and must be positive; an everyNumTimes of 0
     * fires on any positive count, otherwise only on multiples. For example, current 7, after 3
     * and every 2 give count 4, which passes. A true result also relabels the more button.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int count = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int eventNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            // 当达到触发模拟点击时间，展示模拟点击效果
            if (count > 0 && (eventNumTimes == 0 || count % eventNumTimes == 0)) {
                moreButton.setText(StringDecryptor.decrypt(""));
                return true;
            }
        }
        return false;
    }

    /**
     * Closes without a transition animation, so the activity vanishes at once.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onDestroy() {
        // Posts a closing event to AdCoreSdk, then cancels the countdown, destroys the double and
        // flow ad workers and drops the saved request and the delayed task.
        super.onDestroy();
        AdCoreSdk.postEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (null != doubleAdWorker) {
            doubleAdWorker.destroy();
        }
        if (null != flowAdWorker) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(showMoreButtonTask);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning true for back stops the default behaviour, so back never closes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reveals the view behind the flow ad and starts its background animation; it is called once
     * the flow ad loads.
     */
    public void openFlowAdAnimation() {
        View flowANim = findViewById(R.id.sceneAdSd_ad_bg);
        flowANim.setVisibility(View.VISIBLE);
        flowANim.startAnimation(AnimationUtils.loadAnimation(this,R.anim.sceneadsdk_ad_bg_anim));
    }




}
