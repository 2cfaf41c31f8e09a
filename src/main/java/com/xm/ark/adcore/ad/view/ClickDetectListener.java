/*
 * Touch listener that decides whether a gesture on an ObservableWebView counts as a click and, if
 * so, calls the web view's onClickListener. touchState tracks the gesture: 0 idle, 1 pressed, 2
 * moving after a press, and 3 any other sequence. clickCount counts move events since the last
 * press. It never consumes events, so the web view still handles scrolling and links itself.
 */
package com.xm.ark.adcore.ad.view;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

 class ClickDetectListener implements View.OnTouchListener {

    /**
     * A drag with more move events than this suppresses the click.
     */
    private static final int MAX_CONSIDER_CLICK_MOVE_COUNT = 5;

    final ObservableWebView webView;
    private int touchState;
    private int clickCount;

    ClickDetectListener(ObservableWebView webview) {
        this.webView = webview;
        touchState = 0;
        clickCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press restarts the move count. A press while not idle, such as after a
                // cancel, goes to state 3.
                clickCount = 0;
                switch (touchState) {
                    case 0:
                        touchState = 1;
                        break;
                    default: {
                        touchState = 3;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                clickCount++;
                switch (touchState) {
                    case 1:
                    case 2:
                        touchState = 2;
                        break;
                    default: {
                        touchState = 3;
                    }
                }
            }
            break;
            // Example: press, 7 moves, release leaves state 2 with count 7 > 5, so there is no
            // click. Press, 3 moves, release does click. A release from state 1 or 3 also clicks.
            case MotionEvent.ACTION_UP:
                // 从滑动过程中释放 && 大于5f 不能响应点击
                if (touchState == 2 && clickCount > MAX_CONSIDER_CLICK_MOVE_COUNT) {
                    // Both branches reset to idle, so the next press starts from state 0.
                    touchState = 0;
                } else {
                    touchState = 0;
                    if (webView.onClickListener != null) {
                        webView.onClickListener.onClick(webView);
                    }
                }
                break;
            default: {
                // Cancel and any other action end in state 3.
                touchState = 3;
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // 返回false不会拦截事件，会继续传递给webview
        return false;
    }
}
