/*
 * Builds the auto-strategy endpoint and sends a protobuf POST through Volley. requestAutoStrategy
 * takes a key from resolveHostKey(true) and joins it with getHost and getFunName through
 * NetSeverUtils.getUrl. It then posts an AdAutoStrategyFileRequest and hands the parsed
 * AdAutoStrategyFileResponse, or the error, directly to the caller's listeners. getNewUrl
 * assembles a URL the same way for any key the base class supplies.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class AutoStrategyNetController extends BaseNetController {

    @Override
    protected String getHost() {
        // The host depends on the scene-ad service's net mode. Mode 0 takes the first branch, and
        // any other value takes the second. Each branch decrypts its own constant.
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String host = StringDecryptor.decrypt("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else {
            String host = StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getNewUrl(String key) {
        String url = NetSeverUtils.getUrl(getHost(), getFunName(), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * Chooses between two decrypted key constants. Within this class, only the true branch is
     * requested.
     */
    private String resolveHostKey(boolean primary) {
        if (primary) {
            String key = StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return key;
        }
        String key = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return key;
    }

    public void requestAutoStrategy(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> success, Response.ErrorListener failure) {
        String baseHostKey = resolveHostKey(true);
        String url = NetSeverUtils.getUrl(getHost(), getFunName(), baseHostKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // No fields are set on the builder, so the server receives a message with every field at
        // its default.
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        // The response's default instance tells the protobuf request which message type to parse
        // the reply into. The success and failure listeners are passed through without wrapping.
        ProtobufNetRequest.requestBuilder(AdCoreSdk.getApplication(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(success)
                .Fail(failure)
                .build()
                .request();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The constructor is protected, so instances are created from this package or from subclasses.
     */
    protected AutoStrategyNetController(Context context) {
        super(context);
    }
}
