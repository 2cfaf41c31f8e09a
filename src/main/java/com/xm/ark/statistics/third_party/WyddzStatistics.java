/*
 * Posts a statistics event as JSON through the shared Volley queue. The caller's data and key are
 * nested in a user-info object that also holds the service's request header and a product-scoped
 * device identifier. The user-info object sits inside an outer event object. getUrl selects the
 * test address when the service is in test mode, otherwise the official one. Failures are
 * swallowed and no response is handled.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class WyddzStatistics extends BaseThirdPartyStatistics {


	// 配置区
	private static final String TEST_URL = StringDecryptor.decrypt("");
	private static final String OFFICIAL_URL = StringDecryptor.decrypt("");


	public WyddzStatistics() {
	}

	@Override
	public void execUpload(Context context, String statisticsKey, JSONObject jsonObject) {

		IModuleSceneAdService service = getService();
		int i = 0;

		// Everything from building the JSON to queuing the request is covered, so a failure at any
		// step skips the send with no trace.
		try {

			JSONObject jsonEventInfo = new JSONObject();
			JSONObject jsonUserInfo = new JSONObject();

			JSONObject featureInfo = service.getRequestHeader();
			jsonUserInfo.put(StringDecryptor.decrypt(""), featureInfo);
			// Combines the product id, a joining string and the Android ID, in that order, into
			// one identifier string.
			jsonUserInfo.put(StringDecryptor.decrypt(""), service.getPrdId() + StringDecryptor.decrypt("") + Machine.getAndroidId(context));
			jsonObject.put(StringDecryptor.decrypt(""), true);
			if (featureInfo != null) {
				jsonObject.put(StringDecryptor.decrypt(""), featureInfo.optString(StringDecryptor.decrypt("")));
			}
			jsonUserInfo.put(StringDecryptor.decrypt(""), jsonObject);
			jsonUserInfo.put(StringDecryptor.decrypt(""), statisticsKey);

			jsonEventInfo.put(StringDecryptor.decrypt(""), jsonUserInfo);
			jsonEventInfo.put(StringDecryptor.decrypt(""), 0);
			jsonEventInfo.put(StringDecryptor.decrypt(""), 0);

			// The request is only queued, with null listeners, so delivery happens later on the
			// queue's own threads and its result is ignored.
			JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonEventInfo, null, null);
			NetWorker.getRequestQueue(context).add(jsonRequest);

		} catch (Exception e) {

		}
		for (; i < 10; i++) {
		}
	}

	public String  getUrl() {
		IModuleSceneAdService service = getService();

		// 测试环境
		if (service.isTest()) {
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return TEST_URL;
		}

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return OFFICIAL_URL;
	}

}
