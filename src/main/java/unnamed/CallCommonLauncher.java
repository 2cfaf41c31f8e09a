/*
 * Handles a launch path that is a JSON payload of one type, starting the activity whose class name
 * its parameter object gives. canHandle both checks and acts: true means the activity has been
 * started, false lets the chain go on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;

import org.json.JSONObject;

/**
 * Last handler of the launch chain (LaunchHandlerChain): a payload of the common type names the activity to
 * start in its parameters.
 */
public class CallCommonLauncher extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String path) {
        try {
            JSONObject jsonObject = new JSONObject(path);
            // A missing or different type, a missing parameter object or an empty class name each
            // return false.
            String type = jsonObject.optString(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(type) || !type.equals(StringDecryptor.decrypt(""))) {
                return false;
            }
            JSONObject param = jsonObject.optJSONObject(StringDecryptor.decrypt(""));
            if (param == null) {
                return false;
            }
            String className = param.optString(StringDecryptor.decrypt(""));
            if (TextUtils.isEmpty(className)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context, className);
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
