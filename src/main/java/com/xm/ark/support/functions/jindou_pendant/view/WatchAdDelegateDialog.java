/*
 * Shows a full-screen dialog that back presses and outside taps cannot dismiss. show(adBean)
 * stores the bean and then opens the dialog. The dialog's creation step reads the bean's coin
 * reward and tips into the layout, starts a spinning view, and asks the user service for the
 * user's coins and balance. The coin line appears only once that request succeeds and is hidden if
 * it fails. Stopping the dialog clears the spin.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.math.BigDecimal;

public class WatchAdDelegateDialog extends CustomDialog {

    private VideoAdTransitionBean adBean;
    TextView coinInfoView;
    private View loadingView;
    private TextView tipsView;

    /**
     * The layout is passed to CustomDialog, and cancellation is turned off so the user cannot
     * leave through back or outside taps.
     */
    public WatchAdDelegateDialog(Context context) {
        super(context, R.layout.scenesdk_watch_ad_delegae_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Forces the window to fill the screen, because the layout's own size alone would not do
        // this.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        loadingView = findViewById(R.id.fo_light);
        // Pivots at half the view's own width and height, so the view spins in place; linear
        // speed, 2500 ms per turn, repeating until cleared in onStop.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingView.setAnimation(rotateAnimation);
        rotateAnimation.start();
        coinInfoView = (TextView) findViewById(R.id.user_coin_info);
        // Everything from here reads adBean, so the dialog must be opened through
        // show(VideoAdTransitionBean) rather than plain show().
        tipsView = (TextView) findViewById(R.id.watch_tips);
        ((TextView) findViewById(R.id.reward_coin_tip)).setText(String.format(StringDecryptor.decrypt(""),
                adBean.getCoin()));
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The reply arrives later through a callback, so both the bean and the view are
                // checked before use.
                if (userInfoBean != null && coinInfoView != null) {
                    CoinBean userCoin = userInfoBean.getUserCoin();
                    // A missing coin object counts as 0 coins.
                    int coin = userCoin != null ? userCoin.getCoin() : 0;
                    BigDecimal currency = userInfoBean.getBalance();
                    coinInfoView.setText(String.format(StringDecryptor.decrypt(""), coin,
                            currency));
                    coinInfoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String reason) {
                if (coinInfoView != null) {
                    coinInfoView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // TextUtils.isEmpty covers both null and "", so either one falls back to the default tip
        // text.
        if (!TextUtils.isEmpty(adBean.getTips())) {
            tipsView.setText(adBean.getTips());
        } else {
            tipsView.setText(
                    StringDecryptor.decrypt(""));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the endless rotation so it does not keep running after the dialog stops.
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    public void show(VideoAdTransitionBean adBean) {
        // A null bean is ignored and the dialog stays hidden, which keeps onCreate from reading a
        // null bean.
        if (adBean == null) {
            return;
        }
        // Stored before super.show() because the first show runs onCreate, which reads it.
        // onCreate runs only once per dialog, so a later show with a new bean does not refresh the
        // texts.
        this.adBean = adBean;
        super.show();
    }
}
