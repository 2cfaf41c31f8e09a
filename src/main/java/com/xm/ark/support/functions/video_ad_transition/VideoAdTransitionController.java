package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;

import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * Before a reward video is shown: the "watch a video for coins" transition dialog
 * ({@link WatchAdDelegateDialog}) stays up for one turn of its light, then the video is shown.
 */
public class VideoAdTransitionController {

    /** How long the transition stays up: one turn of the dialog's rotating light. */
    private static final long TRANSITION_MILLIS = 2500;

    private static final VideoAdTransitionController INSTANCE = new VideoAdTransitionController();

    private VideoAdTransitionController() {
    }

    public static VideoAdTransitionController getIns() {
        return INSTANCE;
    }

    /**
     * Shows the transition when the bean asks for its content and the activity can host a dialog;
     * {@code showAd} runs after it (at once when there is no transition).
     */
    public void showTransitionIfNeed(Activity activity, VideoAdTransitionBean bean, Runnable showAd) {
        if (activity == null || activity.isFinishing() || bean == null || !bean.isShowDialogContent()) {
            showAd.run();
            return;
        }
        WatchAdDelegateDialog dialog = new WatchAdDelegateDialog(activity);
        dialog.show(bean);
        ThreadUtils.runInUIThreadDelayed(() -> {
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
            showAd.run();
        }, TRANSITION_MILLIS);
    }
}
