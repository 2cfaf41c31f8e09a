/*
 * Sends a signed JSON request with OkHttp and routes its outcome to Volley-style listeners on the
 * UI thread. request builds a header object, adds a timestamp and a signature, and sends the whole
 * object as a single header value; it posts encoded data when any is given. The asynchronous
 * callback picks one of five Runnable tasks: transport failure, missing body, non-zero status,
 * success, or an exception while parsing. Each task logs through printError or printSuccess before
 * calling its listener. One lazily created OkHttpClient is shared by all calls.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.StarbabaServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextHelper;

public class OkhttpNetRequest {
    /**
     * Built on first use by newOkHttpClient and then reused, so requests share one connection pool
     * and event listener factory.
     */
    private static OkHttpClient sOkHttpClient;
    protected static final String TAG = StringDecryptor.decrypt("");


    /**
     * Sets only a 30-second connect timeout, retry on connection failure and
     * NetworkOkhttpListener's factory; read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return sOkHttpClient;
    }


    /**
     * Works only when LogUtils.isLogEnable() is true, then reads the request method and URL from
     * the call. data may be null, but exception must not be, since getMessage is called on it.
     */
    static void printError(@NonNull final Call call, final String header, final JSONObject data, final Exception exception) {
        if (LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            final Request request = call.request();
            StringDecryptor.decrypt("");
            final String accept = request.method();
            final String url = StringDecryptor.decrypt("") + request.url();
            StringDecryptor.decrypt("");

            if (data != null) {
                data.toString();
            }

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            exception.getMessage();
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Also used by ServerErrorTask, because a non-zero status still comes with a fully parsed
     * response.
     */
    static void printSuccess(@NonNull final Call call, final String header, final JSONObject data, final JSONObject response) {
        if (LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            final Request request = call.request();
            StringDecryptor.decrypt("");
            final String accept = request.method();
            final String url = StringDecryptor.decrypt("") + request.url();
            StringDecryptor.decrypt("");

            if (data != null) {
                data.toString();
            }

            TextHelper.newStringBuilder("").append(StringDecryptor.decrypt(""))
                    .append(response).toString();
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Returns at once and reports results later. xmParamsHelper is used as the request URL. A null
     * dataObject sends no body, and a null listener or errorListener silently drops that outcome.
     */
    public static void request(Context context, String xmParamsHelper,
                               final JSONObject dataObject,
                               Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        final JSONObject headerObject = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp is added before signing, so the signature covers it; the signature
            // field is added after signing and is not part of what was signed.
            headerObject.put(StringDecryptor.decrypt(""), System.currentTimeMillis());
            final String md5sign = EncodeUtils.signJson(headerObject);
            headerObject.put(StringDecryptor.decrypt(""), md5sign);
        } catch (JSONException e) {
            // ignore exception
        }
        // Holds the whole signed header JSON as text. It is sent as one header value and passed to
        // every task for logging.
        final String deviceId = headerObject.toString();
        final Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the JSON carry non-ASCII characters that Headers.Builder.add
        // would reject.
        headersBuilder.addUnsafeNonAscii(StringDecryptor.decrypt(""), deviceId);

        Request.Builder actionBuilder = new Request.Builder().url(xmParamsHelper)
                .headers(headersBuilder.build());


        // The payload is nested under one key in a new wrapper, the wrapper text is encoded by
        // EncodeUtils.encodeStringSecondary, and the result is posted. Without data no method is
        // set, so OkHttp sends a GET.
        if (dataObject != null) {
            final JSONObject wrapper = new JSONObject();
            try {
                wrapper.put(StringDecryptor.decrypt(""), dataObject);
            } catch (Exception e) {
                // A failed put only prints the trace, and the wrapper is still encoded and posted.
                e.printStackTrace();
            }
            actionBuilder.post(RequestBody.create(MediaType.parse(StringDecryptor.decrypt("")), EncodeUtils.encodeStringSecondary(wrapper.toString())));
        }


        final Request request = actionBuilder.build();
        final Call call = newOkHttpClient().newCall(request);
        // Both callbacks run on OkHttp's dispatcher threads and hand each outcome to
        // ThreadUtils.runInUIThread as a task.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Reached when no response arrived at all; with no errorListener the failure is
                // dropped.
                if (errorListener != null) {
                    final IoErrorTask task = new IoErrorTask(call, deviceId, dataObject, e, errorListener);
                    ThreadUtils.runInUIThread(task);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    final ResponseBody body = response.body();
                    if (body != null) {
                        // The body text goes through EncodeUtils.decodeString before parsing. A
                        // decode or JSON failure throws into the catch block below.
                        final JSONObject responseJo = new JSONObject(EncodeUtils.decodeString(body.string()));
                        // optInt returns 0 for a missing or non-numeric status, so a body without
                        // a status field is treated as success.
                        final int status = responseJo.optInt(StringDecryptor.decrypt(""));

                        if (status == 0) {
                            if (listener != null) {
                                final SuccessDeliveryTask deliveryTask = new SuccessDeliveryTask(call, deviceId, dataObject, responseJo, listener);
                                ThreadUtils.runInUIThread(deliveryTask);
                            }
                        } else {
                            // Any non-zero status, such as 3, becomes a StarbabaServerError with
                            // error code 3 and the message read from the body.
                            final String message = responseJo.optString(StringDecryptor.decrypt(""));
                            final StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(status);
                            error.setMessage(message);
                            if (errorListener != null) {
                                final ServerErrorTask serverErrorTask = new ServerErrorTask(call, deviceId, dataObject, responseJo, errorListener, error);
                                ThreadUtils.runInUIThread(serverErrorTask);
                            }
                        }

                        return;
                    } else {
                        // The ParseError is given the exception's own stack trace, so both report
                        // the same origin.
                        final NullPointerException exception = new NullPointerException(StringDecryptor.decrypt(""));
                        ParseError error = new ParseError(exception);
                        error.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            final NullBodyErrorTask task = new NullBodyErrorTask(call, deviceId, dataObject, exception, errorListener, error);
                            ThreadUtils.runInUIThread(task);
                        }
                    }
                } catch (Exception e) {
                    // Catches decode and JSON failures along with anything thrown while building
                    // tasks; the trace is printed only when logging is on.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }

                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        final ErrorDeliveryTask errorDeliveryTask = new ErrorDeliveryTask(call, deviceId, dataObject, e, errorListener, error);
                        ThreadUtils.runInUIThread(errorDeliveryTask);
                    }

                }
            }
        });

    }

}
