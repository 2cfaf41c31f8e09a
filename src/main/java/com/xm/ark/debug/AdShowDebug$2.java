/*
 * Backs a debug text-edit item that loads and shows an ad for the scene value the user enters.
 * Submitting builds an AdWorker on the application context with a SceneAdRequest for that value,
 * then calls load. The listener shows the ad on the stored activity once it loads. It shows a
 * toast when showing fails, and on a load failure the toast also includes the failure message.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {

    AdShowDebug$2(DebugStub stub, Activity activity) {
        this.activity = activity;
    }

    @Override
    public String showTitle() {
        String title = StringDecryptor.decrypt("");
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecryptor.decrypt("");
        for(int i=0;i<10;++i){}
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // The worker is kept in a field because the listener needs it in onAdLoaded; each
            // submission replaces the field with a new worker.
            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdListener2() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Showing uses the Activity given to the constructor, since the worker itself
                    // was built with the application context.
                    adWorker.show(activity);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, StringDecryptor.decrypt(""), 0).show();
                    if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    Toast.makeText(activity, StringDecryptor.decrypt("") + message, 0).show();
                }
            });
            adWorker.load();
            // True means only that loading started; whether the ad appears is reported later
            // through the listener.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            boolean result = false;
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){System.out.println("i am a java");}
            return result;
        }
    }

    final Activity activity;
    DebugStub owner;
    AdWorker adWorker;
}
