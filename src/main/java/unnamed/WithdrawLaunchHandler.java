/*
 * Parses the launch JSON. When its type field equals one decrypted value, it opens the withdraw
 * page through ISupportService and claims the request; any other type, or JSON that will not
 * parse, returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 跳转链中处理「提现页」协议的一环。
 */
public class WithdrawLaunchHandler extends ChainHandler {

    @Override
    public boolean canHandle(Context context, String launchJson) {
        try {
            JSONObject bean = new JSONObject(launchJson);
            String type = bean.optString(StringDecryptor.decrypt(""));
            // A missing type reads as empty through optString and is rejected here.
            if (TextUtils.isEmpty(type) || !type.equals(StringDecryptor.decrypt(""))) {
                return false;
            }
            ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
