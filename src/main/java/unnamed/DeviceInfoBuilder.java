package unnamed;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

/** Builds the device/app description sent once at start-up (the SDK's common request head). */
public class DeviceInfoBuilder {

    public JSONObject build() {
        return NetSeverUtils.getPheadJson(Utils.getApp());
    }
}
