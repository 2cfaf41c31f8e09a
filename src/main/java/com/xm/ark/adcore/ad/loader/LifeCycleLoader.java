/*
 * Lets a loader follow one Activity's lifecycle through a single observer. preDoShow calls
 * reInitObservable, which detaches the observer from any earlier observable and binds it to the
 * given activity via ActivityLifecycleHelper. Each lifecycle callback then passes through a
 * private handler into a protected hook, empty here, for subclasses to override. For listed source
 * types, postDoShow hands the ad's ViewGroup and removeObserver to AdConfigConverter's
 * view-removal watch.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.lifecycle.ActivityLifecycleHelper;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.global.AdSourceType;

// 广告加载器
// 该类提供 Activity的 声明周期

public abstract class LifeCycleLoader {
    // 可被观察的对象 observable
    protected ActivityLifecycleHelper.LifecycleObservable observable;
    // 生命周期观察者
    protected LifecycleObserver lifecycleObserver;
    //应用tag
    private String tag = StringDecryptor.decrypt("");


    /**
     * Each handler has the same shape: it resolves the tag with tag(), builds a message from this
     * object's toString, then calls the hook of the same name.
     */
    private void handlerOnCreate() {
        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onCreate();
    }

    private void handlerOnDestroy() {
        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onDestroy();
    }

    private void handlerOnPause() {
        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onPause();
    }

    private void handlerOnResume() {
        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onResume();
    }

    private void handlerOnStart() {

        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onStart();
    }

    private void handlerOnStop() {
        String tempTag = tag();
        String message = this + StringDecryptor.decrypt("");
        onStop();
    }

    /**
     * 获取tag
     */
    private String tag() {
        // An AdLoader uses its own AD_LOG_TAG; any other subclass uses the tag field.
        if (this instanceof AdLoader) {
            //AdLoader tag.
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    protected void checkAndRemoveInSpecialType(ViewGroup viewGroup, int currentSourceType, AdSourceType[] specialTypes) {
        boolean isSpecialType = false;

        // Matching is by enum ordinal, so currentSourceType must hold an ordinal: 2 matches the
        // third AdSourceType constant, and reordering the enum changes which types match. An empty
        // specialTypes array never matches.
        for (AdSourceType type : specialTypes) {
            if (type.ordinal() == currentSourceType) {
                isSpecialType = true;
                break;
            }
        }
        // A null viewGroup skips the removal watch even for a special type.
        if (isSpecialType && viewGroup != null) {
            AdConfigConverter.observeViewRemoval(viewGroup, null, this::removeObserver);
        }
    }

    // 生命周期观察者
    protected LifecycleObserver getLifecycleObserver() {
        // Created lazily once and then reused, so removeObserver hands the observable the same
        // instance that bind registered.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onDestroy() {
                    handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }
        return lifecycleObserver;
    }
    /**
     * 可以被子类重写的onCreate相关的生命周期方法
     */

    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    // 广告显示后的处理
    protected void postDoShow(ViewGroup viewGroup, int currentSourceType, AdSourceType[] specialTypes) {
        // Only the special-type check runs after a show; the activity binding itself is set up by
        // preDoShow.
        checkAndRemoveInSpecialType(viewGroup, currentSourceType, specialTypes);
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {
        // Detaching first keeps the one observer from staying registered with an earlier
        // observable when the loader is shown again.
        removeObserver();
        // A null or destroyed activity gets no binding, and observable keeps its previous value.
        if (activity != null && !activity.isDestroyed()) {
            this.observable = ActivityLifecycleHelper.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecryptor.decrypt("");
            observable.removeObserver(getLifecycleObserver());
        }
    }
}
