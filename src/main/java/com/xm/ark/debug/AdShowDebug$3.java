/*
 * Backs a debug text-edit item that opens FeedTestDialogActivity for the value the user submits.
 * The value goes into the Intent as a string extra under a key from StringDecryptor.decrypt.
 * FeedTestDialogActivity reads a string extra and uses it as the scene of its ad request. The
 * start call is made on the activity passed to the constructor, not on the context handed to
 * onChangeValue.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {

    AdShowDebug$3(DebugStub stub, Activity activity) {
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
        if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        boolean result;
        try {
            Activity target = this.activity;
            int requestCode = FeedTestDialogActivity.requestCode;
            Intent intent = new Intent(this.activity, FeedTestDialogActivity.class);
            intent.putExtra(StringDecryptor.decrypt(""), value);
            // This is a plain start, so nothing is returned to this item; true only means the call
            // did not throw.
            target.startActivity(intent);
            if(67108864L>System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        } catch (Exception e) {
            // A failure to start, for example when the activity cannot be found, is printed and
            // reported as false.
            e.printStackTrace();
            result = false;
            if(Math.floorDiv(12, 10)<0)
            {System.out.println("no, I am going to eat launch");}
            return result;
        }
        if(Math.floorDiv(12, 10)<0)
        {System.out.println("no, I am going to eat launch");}
        result = true;
        return result;
    }

    final Activity activity;
    DebugStub owner;
}
