package com.xm.ark.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import unnamed.Callback3;
import unnamed.ResultWrapper;

/**
 * The typed GET/POST of {@link BaseNetController}: sends the request through the controller's
 * {@link NetRequest} builder, hands the raw response data to {@code callBack} and the data parsed
 * into {@code clazz} to {@code result} (empty when the request fails or the data can't be parsed).
 */
final class RequestUtil {

    private RequestUtil() {
    }

    static <T extends BaseModel> void request(BaseNetController controller, Object tag, int method, String url,
                                              Class<T> clazz, @Nullable Callback3<JSONObject> callBack,
                                              @NonNull Callback3<ResultWrapper<T>> result) {
        controller.requestBuilder()
                .Method(method)
                .Url(url)
                .Success(response -> {
                    if (callBack != null) {
                        callBack.accept(response);
                    }
                    T model = null;
                    if (response != null) {
                        try {
                            model = JSON.parseObject(response.toString(), clazz);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result.accept(ResultWrapper.of(model));
                })
                .Fail(error -> result.accept(ResultWrapper.of(null)))
                .build()
                .request();
    }
}
