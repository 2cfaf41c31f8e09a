/*
 * Implements the support-module service by turning requests into Android activity launches. The
 * dialog methods build an Intent aimed at one of the winning-dialog activities, attach the
 * caller's payload and ad path as extras, and start it as a new task. The agreement, policy and
 * withdraw calls are handed to FunctionEntrance. Launches from a caller-supplied Context go
 * through AppUtils.startActivitySafely, while the bean and JSON winning-dialog methods start from
 * the application context returned by AdCoreSdk. No state is kept between calls.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    /**
     * Reuses the caller's Intent so its extras travel with it, or creates an empty one when null
     * is passed. setClass overwrites any target the Intent already named, so the activity started
     * is always cls.
     */
    private void startActivityCommon(Context context, Class<?> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        // setFlags replaces, rather than adds to, any flags the caller set. NEW_TASK lets the
        // launch work when the Context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String str, SceneAdPath sceneAdPath) {

        Intent intent = new Intent();
        // Only type 2 selects the second dialog. Every other value, including 0 or negatives,
        // falls back to the first, so type 5 opens GeneralWinningDialog.
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }

        // The receiving dialog can only find these extras under the same keys, so the keys must
        // stay in step with whatever reads them.
        intent.putExtra(StringDecryptor.decrypt(""), str);
        intent.putExtra(StringDecryptor.decrypt(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        FunctionEntrance.launchWithDrawActivity(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(final AdModuleExcitationBean excitationAdBean) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reports false for every bean, null included, because the argument is never read.
        return false;
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject jsonObject) {
        // The JSON is neither read nor checked here; it is handed to AddCoinDialog exactly as
        // received.
        AddCoinDialog.open(context, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openJddDialog(Context context, int type, long value, SceneAdPath sceneAdPath) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's Intent, which may be null, is forwarded so its extras reach the sign-in
        // activity.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String str) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override

    public void showGeneralWinningDialog(String info, @NonNull SceneAdPath sceneAdPath) {
        try {
            // optString yields an empty string instead of throwing when the key is missing, so the
            // catch is reached only by text that does not parse as JSON. In that case the trace is
            // printed and no dialog starts.
            String winningInfo = new JSONObject(info).optString(StringDecryptor.decrypt(""));
            Intent intent = new Intent(AdCoreSdk.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecryptor.decrypt(""), winningInfo);
            intent.putExtra(StringDecryptor.decrypt(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike startActivityCommon, this call is not wrapped by startActivitySafely. Only
            // JSONException is caught, so an exception from startActivity propagates to the
            // caller.
            AdCoreSdk.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {

        // The whole bean is sent as one extra, so GeneralWinningDialogBean must be Parcelable or
        // Serializable for putExtra to compile.
        Intent intent = new Intent(AdCoreSdk.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(StringDecryptor.decrypt(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecryptor.decrypt(""), sceneAdPath);
        AdCoreSdk.getApplication().startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath sceneAdPath) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String str, SceneAdPath sceneAdPath) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String str) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath sceneAdPath) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath sceneAdPath) {
        Intent intent = new Intent(AdCoreSdk.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecryptor.decrypt(""), generalWinningDialogBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecryptor.decrypt(""), sceneAdPath);
        AdCoreSdk.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
