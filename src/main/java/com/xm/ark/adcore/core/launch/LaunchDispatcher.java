/*
 * Opens a launch payload by trying handlers in a fixed order: the HandleDoLaunch2 launch method
 * found by reflection, then a fallback method whose class and method names are resolved at class
 * load, then LaunchHandlerChain. Both Method fields are set once in the static block and stay null
 * if their lookup fails, in which case that step is skipped. Before launching, handleLaunchPayload
 * reads optional preset settings from the payload as JSON, which can update the pending channel
 * and the statistics pending extra and can start the main activity. putLaunchExtras separately
 * writes a channel and an extra into an Intent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.statistics.StatisticsReporter;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LaunchDispatcher {

    /**
     * Holds a static (Context, String) method, invoked with a null receiver.
     */
    private static Method launchMethod;


    private static Method fallbackLaunchMethod;
    public static final int STATUS_OK = 0;

    //static block
    static {
        // getDeclaredMethod finds the launch method even though HandleDoLaunch2 is
        // package-private; a failed lookup is swallowed and leaves the field null.
        try {
            // wired by hand (the class and method names were hidden strings): the modules' launch handlers
            launchMethod = HandleDoLaunch2.class.getDeclaredMethod("launch", Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            String className = StringDecryptor.decrypt("");
            String methodName = StringDecryptor.decrypt("");
            // getMethod finds only public methods, so the fallback target must be public, and it
            // must be static because it is invoked with a null receiver.
            Class cls = Class.forName(className);
            fallbackLaunchMethod = cls.getMethod(methodName, Context.class, String.class);
        } catch (Exception ignored) {
        }

    }


    /**
     * 将参数塞到 intent，pendingChannel 为空时不写入
     *
     * @param intent
     * @param pendingChannel
     * @param extra
     */
    public static void putLaunchExtras(Intent intent, String pendingChannel, String extra) {
        // Nothing is written when pendingChannel is null or empty, even if extra is not; extra is
        // written only alongside a non-empty channel.
        if (TextUtils.isEmpty(pendingChannel)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        intent.putExtra(StringDecryptor.decrypt(""), pendingChannel);
        if (!TextUtils.isEmpty(extra)) {
            intent.putExtra(StringDecryptor.decrypt(""), extra);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void handleLaunchPayload(Context context, String payload) {
        //先尝试解析payload 为json
        try {
            // A payload that is not JSON throws here and is caught below, so the preset step is
            // skipped and the launch attempts still run.
            JSONObject payloadJson = new JSONObject(payload);
            JSONObject presetJson = payloadJson.optJSONObject(StringDecryptor.decrypt(""));
            if (presetJson != null) {
                String pendingChannel = presetJson.optString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(pendingChannel)) {
                    // An empty channel leaves the current pending channel untouched. The pending
                    // extra below is passed on even when empty, because optString returns an empty
                    // string for a missing key.
                    AdCoreSdk.setPendingChannel(pendingChannel);
                }
                String pendingExtra = presetJson.optString(StringDecryptor.decrypt(""));
                StatisticsReporter.setPendingExtra(pendingExtra);
                // The main activity starts only when the flag is true and both the SDK params and
                // their main activity class are set. FLAG_ACTIVITY_NEW_TASK is needed because
                // context may not be an Activity.
                if (presetJson.optBoolean(StringDecryptor.decrypt(""), false) && AdCoreSdk.getSceneAdParams() != null && AdCoreSdk.getSceneAdParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreSdk.getSceneAdParams().getMainActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        } catch (Exception ignored) {

        }

        boolean launched = false;
        //先用反射找到的打开方法
        try {
            if (launchMethod != null) {
                // The cast unboxes the returned value; any exception, including one from a null or
                // non-boolean result, leaves launched false.
                launched = (boolean) launchMethod.invoke(null, context, payload);
            }
        } catch (Exception e) {
            launched = false;
        }

        //失败时尝试备用的打开方法
        if (!launched) {
            try {
                if (fallbackLaunchMethod != null) {
                    launched = (boolean) fallbackLaunchMethod.invoke(null, context, payload);
                }
            } catch (Exception e) {
            }
        }

        // 都失败时交给处理链打开
        if (!launched) {
            // This is the last resort, and its boolean result is not kept, so handleLaunchPayload
            // gives callers no success value.
            LaunchHandlerChain.launch(context, payload);
        }

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
