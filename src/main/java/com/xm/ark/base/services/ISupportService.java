/*
 * The contract of the support module that other modules call to open its pages and dialogs:
 * agreement, policy, withdrawal and sign-in pages, plus coin, winning, sign-in and new-user
 * dialogs. It also has helpers that decide whether a play-end dialog is needed and record when a
 * reward dialog was last shown automatically. Most dialog methods carry a SceneAdPath along with
 * the request.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * Dialogs and pages of the support module.
 */
public interface ISupportService extends IModuleService {
    void LaunchGeneralDialog(Context context, int type, String str, SceneAdPath sceneAdPath);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);

    void launchWithdrawActivity(Context context);

    /**
     * This returns a decision for the given excitation ad bean and does not show anything itself.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean excitationAdBean);

    void openAddCoinDialog(Context context, JSONObject jsonObject);

    void openJddDialog(Context context, int type, long value, SceneAdPath sceneAdPath);

    void openSignFuliActivity(Context context, Intent intent);

    void recordLastAutoShowRewardDialogTime(String str);

    /**
     * The overloads take the dialog data either as a string or as a GeneralWinningDialogBean.
     */
    void showGeneralWinningDialog(String info, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath sceneAdPath);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath);

    /**
     * Like the winning dialog, the sign-in dialog accepts either a string or a SignInDialogBean.
     */
    void showSignInDialog(String str, SceneAdPath sceneAdPath);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath);

    void showZjtxNewUserDialog(String str);
}
