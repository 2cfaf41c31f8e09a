/*
 * Decides whether a path string is a JSON dialog request and, if so, launches the dialog within
 * canHandle itself. The top-level object needs a decoded key whose value equals an expected
 * decoded string, plus a nested object. From that object it reads an int, a string and two strings
 * for a SceneAdPath, then opens a general dialog through ISupportService. It returns true after
 * launching, and false on a mismatch, a missing object or any exception, including a path that is
 * not valid JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class SceneDialogHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String path) {
        try {
            JSONObject jSONObject = new JSONObject(path);
            String optString = jSONObject.optString(StringDecryptor.decrypt(""));
            // An absent key gives an empty string from optString, which is rejected here just like
            // a wrong value.
            if (TextUtils.isEmpty(optString) || !optString.equals(StringDecryptor.decrypt(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecryptor.decrypt(""));
            if (optJSONObject == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // optInt yields 0 and optString yields an empty string for missing keys, so partial
            // objects still launch a dialog.
            int optInt = optJSONObject.optInt(StringDecryptor.decrypt(""));
            String optString2 = optJSONObject.optString(StringDecryptor.decrypt(""));
            SceneAdPath sceneAdPath = new SceneAdPath(optJSONObject.optString(StringDecryptor.decrypt("")), optJSONObject.optString(StringDecryptor.decrypt("")));
            ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, optInt, optString2, sceneAdPath);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
