package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ProcessUtils;
import com.telravik.tool.utils.KvStore;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.privacyAgreement.BooleanCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyDialogListener;

/**
 * The user's privacy consent as the SDK keeps it: whether the policy was agreed and whether the
 * Android ID may be used. Stored, so it holds across launches.
 */
public final class AndroidIdPolicy {

    private static final String KEY_AGREED = "android_id_policy_agreed";
    private static final String KEY_ANDROID_ID_ALLOWED = "android_id_policy_android_id_allowed";

    private static final AndroidIdPolicy INSTANCE = new AndroidIdPolicy();

    private AndroidIdPolicy() {
    }

    public static AndroidIdPolicy getInstance() {
        return INSTANCE;
    }

    public void setState(boolean agreed, boolean androidIdAllowed) {
        KvStore.putBoolean(KEY_AGREED, agreed);
        KvStore.putBoolean(KEY_ANDROID_ID_ALLOWED, androidIdAllowed);
    }

    /** The Android ID may not be used. */
    public boolean isDisabled() {
        return !KvStore.getBoolean(KEY_ANDROID_ID_ALLOWED, false);
    }

    /** Nothing that needs consent may run yet. */
    public boolean shouldSkip() {
        return !KvStore.getBoolean(KEY_AGREED, false);
    }

    public int getPolicyMode() {
        SceneAdParams params = AdCoreSdk.getSceneAdParams();
        return params != null ? params.getPrivacyMode() : 0;
    }

    public int getDialogStyle() {
        SceneAdParams params = AdCoreSdk.getSceneAdParams();
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    public String getProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    /** The user agreed again from the web page. */
    public void onPrivacyAgreementAuthorized(Activity activity) {
        setState(true, true);
    }

    /**
     * Asks for consent; on agreement the state is stored and the listener carries on. A listener that has
     * already agreed carries on at once; otherwise the app shows its own dialog for the callback it is given
     * (a refusal sets status 2). Without a listener the SDK's own dialog asks.
     */
    public void showPrivacy(Activity activity, PrivacyDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (listener != null) {
            if (listener.isAgreed()) {
                setState(true, true);
                listener.reset();
                return;
            }
            listener.setCallback(new BooleanCallback() {
                @Override
                public void onResult(boolean agreed) {
                    setState(agreed, agreed);
                    if (agreed) {
                        listener.reset();
                    } else {
                        listener.setStatus(2);
                    }
                }
            });
            return;
        }
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> setState(true, true), null);
    }

    /** The user takes the consent back: open the page that confirms and logs out. */
    public void rollback(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutHintActivity.class));
    }
}
