package com.xm.ark.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * The "click eye" of a CSJ splash ad: when the splash closes, its view shrinks into a small window in the
 * corner of the screen (the SDK then shows its click-eye view there).
 */
public class SplashClickEyeManager {

    private static final int ANIMATION_DURATION_MS = 300;
    private static final float CLICK_EYE_SCALE = 0.3f;
    public static final int ERROR_NO_VIEW = 1;

    private static volatile SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private WeakReference<View> splashViewRef;
    private WeakReference<View> decorViewRef;
    private boolean clickEyeReady;

    public interface ClickEyeCallback {
        void onFailed(int errorCode);

        void showClickEye();
    }

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    private SplashClickEyeManager() {
    }

    /** Keeps the splash ad, its view and the window's decor view the click eye moves into. */
    public void init(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashViewRef = new WeakReference<>(splashView);
        this.decorViewRef = new WeakReference<>(decorView);
        this.clickEyeReady = false;
    }

    public void setClickEyeReady(boolean ready) {
        this.clickEyeReady = ready;
    }

    /** Whether the SDK announced the click eye of the current splash ad as ready to show. */
    public boolean checkIconVisible() {
        return splashAd != null && clickEyeReady;
    }

    /** Shrinks the splash view into the bottom right corner of the decor view, then lets the callback show the click eye. */
    public void startClickEyeAnimation(View splashView, ViewGroup container, final ClickEyeCallback callback) {
        View decorView = decorViewRef == null ? null : decorViewRef.get();
        if (splashView == null || container == null || decorView == null) {
            if (callback != null) {
                callback.onFailed(ERROR_NO_VIEW);
            }
            return;
        }
        int width = splashView.getWidth();
        int height = splashView.getHeight();
        float targetX = decorView.getWidth() - width * (1 + CLICK_EYE_SCALE) / 2f;
        float targetY = decorView.getHeight() - height * (1 + CLICK_EYE_SCALE) / 2f;
        splashView.setPivotX(width / 2f);
        splashView.setPivotY(height / 2f);
        splashView.animate()
                .scaleX(CLICK_EYE_SCALE)
                .scaleY(CLICK_EYE_SCALE)
                .translationX(targetX - splashView.getLeft())
                .translationY(targetY - splashView.getTop())
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callback != null) {
                            callback.showClickEye();
                        }
                    }
                })
                .start();
    }

    /** Forgets the splash ad and its views. */
    public void clear() {
        splashAd = null;
        splashViewRef = null;
        decorViewRef = null;
        clickEyeReady = false;
    }
}
