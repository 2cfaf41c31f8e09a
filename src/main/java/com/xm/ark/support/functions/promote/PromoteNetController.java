/*
 * Sends the POST request that fetches a promote link. getPromoteLink builds the URL from apiPath
 * through the base controller, puts the product id and the promote id into a JSON body, and passes
 * the caller's Volley listeners to the request builder.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * 获取推荐网页的链接
 */
public class PromoteNetController extends BaseNetController {

    String apiPath = StringDecryptor.decrypt("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decrypt("");
    }

    /**
     * Results arrive only through the given listeners. If building the body or the request throws,
     * the exception is printed and neither listener runs.
     */
    protected void getPromoteLink(int promoteId, Response.Listener<JSONObject> successLis, Response.ErrorListener errorLis) {
        String url = getUrl(apiPath);

        try {
            JSONObject param = new JSONObject();
            // The product id comes from the scene-ad module service looked up through
            // ModuleService.
            IModuleSceneAdService modelService = ModuleService.getService(IModuleSceneAdService.class);
            param.put(StringDecryptor.decrypt(""), modelService.getPrdId());
            param.put(StringDecryptor.decrypt(""), promoteId);
            requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(successLis)
                    .Fail(errorLis)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
