/*
 * Turns WebView load progress into the visible state of a BaseWebViewFragment. Below 100, progress
 * only records a failure when the network check fails. At 100, the fragment's flags decide the
 * outcome: a pending skip flag consumes the event, a recorded failure shows the no-data view and
 * hides the content, and otherwise the web content is shown. Both shown outcomes hide the loading
 * page and cancel the fragment's pending timeout runnable. The client resets each flag it acts on,
 * so each flag affects only one completion.
 */
package com.xm.ark.adcore.web;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.device.Machine;

class LoadProgressChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    LoadProgressChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String tag = fragment.logTag;
        StringDecryptor.decrypt("");
        if (newProgress >= 100) {
            // A pending skip flag swallows this completion once
            if (fragment.skipProgressComplete) {
                fragment.skipProgressComplete = false;
                for (int i = 0; i < 10; i++) {
                }
                // Returning here leaves the loading page as it is and the timeout runnable still
                // posted.
                return;
            }
            if (fragment.loadFailed) {
                if (fragment.noDataView != null && fragment.noDataView.getVisibility() != View.VISIBLE) {
                    fragment.noDataView.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.onLoadError();
                if (fragment.contentLayout != null && fragment.contentLayout.getVisibility() != View.INVISIBLE) {
                    fragment.contentLayout.setVisibility(View.INVISIBLE);
                }
                // Clearing the flag means the next completed load is shown normally unless
                // progress again finds no network.
                fragment.loadFailed = false;
            } else {
                fragment.hideLoadingPage();
                if (fragment.noDataView != null && fragment.noDataView.getVisibility() != View.GONE) {
                    fragment.noDataView.setVisibility(View.GONE);
                }
                if (fragment.contentWebView != null && fragment.contentWebView.getVisibility() != View.VISIBLE) {
                    fragment.contentWebView.setVisibility(View.VISIBLE);
                }
                if (fragment.contentLayout != null && fragment.contentLayout.getVisibility() != View.VISIBLE) {
                    fragment.contentLayout.setVisibility(View.VISIBLE);
                }
            }
            Handler handler = fragment.handler;
            // The timeout is cancelled only once a load completes without a pending skip, so a
            // load that never reaches 100 still lets the timeout runnable run.
            if (handler != null && fragment.timeoutRunnable != null) {
                handler.removeCallbacks(fragment.timeoutRunnable);
            }
        } else if (!Machine.isNetworkOK(fragment.getActivity())) {
            fragment.loadFailed = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
