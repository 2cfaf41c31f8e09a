package com.xm.ark.adcore.web;

import unnamed.ClickTracker;

/**
 * A click of the page of {@link CommonWebViewActivity} has been reported: the task view moves on.
 */
class TrackEventCallback implements ClickTracker.Callback {
    final CommonWebViewActivity activity;

    TrackEventCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickReported(String url) {
        if (CommonWebViewActivity.getTaskView(activity) != null) {
            activity.pulseTaskView(0);
        }
    }
}
