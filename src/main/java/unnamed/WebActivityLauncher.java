/*
 * Handles one kind of JSON launch bean as a ChainHandler, opening a web-view activity when the
 * bean matches. canHandle parses the bean, checks that its type string matches and that it has a
 * params object, then copies many params fields into Intent extras, using explicit defaults for
 * missing booleans. It derives an ad path from the url, position id and scene id, and picks
 * CommonWebViewStyle1Activity when style is 1, otherwise CommonWebViewActivity. It returns true
 * only after startActivity; a bean that does not match, or any exception, gives false, which lets
 * the chain move on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebActivityLauncher extends ChainHandler {

    // Opens the web page described by the bean JSON; returns false when the bean is not of this kind
    @Override
    public boolean canHandle(Context context, String beanJson) {
        // Malformed JSON, and any exception from building or starting the Intent, is caught and
        // printed, and the method falls through to return false.
        try {
            JSONObject bean = new JSONObject(beanJson);
            // optString returns an empty string for a missing key, so the isEmpty check turns away
            // a bean with no type before the comparison.
            String type = bean.optString(StringDecryptor.decrypt(""));
            JSONObject params = bean.optJSONObject(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecryptor.decrypt("")) && params != null) {
                // optInt gives 0 when the key is missing, so a bean without a style opens
                // CommonWebViewActivity, because only 1 selects the style-1 activity.
                final int style = params.optInt(StringDecryptor.decrypt(""));
                Intent intent = new Intent();
                intent.putExtra(StringDecryptor.decrypt(""),
                        style);
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                String url = params.optString(StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), url);
                // Missing boolean keys use the default given on each line, true here and false on
                // the next lines; missing string keys become empty strings, never null.
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), false));
                String icon = params.optString(StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), icon);
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt(""), true));
                String positionId = params.optString(StringDecryptor.decrypt(""));
                String sceneId = params.optString(StringDecryptor.decrypt(""));
                intent.putExtra(StringDecryptor.decrypt(""), positionId);
                intent.putExtra(StringDecryptor.decrypt(""), sceneId);
                // The ad path is built from the url together with a SceneAdPath of position id and
                // scene id; if those keys are missing, both ids are empty strings.
                String adPath = SdkState.buildAdPath(url, new SceneAdPath(positionId, sceneId));
                intent.putExtra(StringDecryptor.decrypt(""), adPath);
                // NEW_TASK is required because the context may not be an Activity, and Android
                // needs this flag to start an activity from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean call has no explicit default, so a missing key gives false.
                intent.putExtra(StringDecryptor.decrypt(""), params.optBoolean(StringDecryptor.decrypt("")));
                int reqCode = LaunchDispatcher.STATUS_OK;
                intent.putExtra(StringDecryptor.decrypt(""), params.optString(StringDecryptor.decrypt("")));
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                // LaunchDispatcher adds its own launch extras, keyed together with the page url,
                // before the target class is chosen.
                LaunchDispatcher.putLaunchExtras(intent, StringDecryptor.decrypt(""), url);
                // Only the style-1 activity gets two more boolean extras, set to false; every
                // other style gets no extras beyond the ones already set.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecryptor.decrypt(""), false);
                    intent.putExtra(StringDecryptor.decrypt(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                context.startActivity(intent);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // True tells the chain that this handler consumed the bean and started the
                // activity.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached for a non-matching type, a missing params object, or a caught exception.
        return false;
    }
}
