/*
 * Fans one WeChat result out to registered callbacks. select returns a dispatcher bound to either
 * the login list or the web list, chosen through WeChatService.toFrom(from). Each dispatch copies
 * the non-null entries of that list under the list's own lock and calls them after the lock is
 * released. Web dispatches also add the web application callback last.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the callbacks a WeChat result goes to: from 1 (login) the login callbacks, otherwise the
 * web callbacks and the web application's callback. A login authorize result ends the waiting
 * callbacks' turn: they are called once and forgotten.
 */
final class CallbackSelector {

    /**
     * These lists belong to the constructing code rather than being copies; this class reads and
     * clears them only while synchronized on the list itself.
     */
    private final List<IWxCallback> webCallbacks;
    private final List<IWxCallback> loginCallbacks;
    private final WebApplicationCallbackProxy webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks,
                     WebApplicationCallbackProxy webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback select(int from) {
        // The choice is fixed when select runs: a from that toFrom maps to 1 gets loginCallbacks,
        // and any other value gets webCallbacks.
        final boolean login = WeChatService.toFrom(from) == 1;
        final List<IWxCallback> callbacks = login ? loginCallbacks : webCallbacks;
        return new IWxCallback() {
            @Override
            public void loginCallback(WxUserLoginResult result) {
                // Callbacks run on the calling thread after the lock is released, so a callback
                // may add to or change the list without blocking on it.
                for (IWxCallback callback : targets(false)) {
                    callback.loginCallback(result);
                }
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                for (IWxCallback callback : targets(true)) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
                for (IWxCallback callback : targets(false)) {
                    callback.onResp(resp);
                }
            }

            private List<IWxCallback> targets(boolean done) {
                List<IWxCallback> targets;
                synchronized (callbacks) {
                    // The extra slot leaves room for webApplicationCallback, which is added after
                    // the lock is released.
                    targets = new ArrayList<>(callbacks.size() + 1);
                    for (IWxCallback callback : callbacks) {
                        // Null entries are skipped, so a null slot in the list never stops the
                        // others being called.
                        if (callback != null) {
                            targets.add(callback);
                        }
                    }
                    // Only authorize results clear the list, in the same lock as the copy. Every
                    // copied callback is dropped after this one call, while one added after the
                    // lock is released stays for the next result.
                    if (done) {
                        callbacks.clear();
                    }
                }
                if (!login) {
                    // The web application callback is never cleared, so it receives every web
                    // result, authorize results included.
                    targets.add(webApplicationCallback);
                }
                return targets;
            }
        };
    }
}
