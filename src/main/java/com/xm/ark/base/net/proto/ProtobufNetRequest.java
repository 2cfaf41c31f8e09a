/*
 * Builds and sends Volley requests whose body is a serialized protobuf message and whose reply is
 * decoded into a caller-chosen protobuf type. Callers start with requestBuilder, which binds the
 * context's request queue and a prototype of the response type, then set the request message and
 * URL and call build. createRequest wraps the caller's listeners, which log when logging is
 * enabled, in a ProtobufRequest and gives it a retry policy. By default the reply is unwrapped
 * from a NetProtobuf.Response envelope whose code decides success or error; customResponse skips
 * the envelope and decodes the raw bytes directly.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.eltaria.callshow.StringDecryptor;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.StarbabaServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.TextHelper;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {
    /**
     * Serialized as the HTTP body; when null the request is sent without a body.
     */
    private final Message mRequestProtobuf;
    /**
     * Prototype of the response type; only its newBuilderForType is used, so it must not be null
     * by the time a reply is decoded.
     */
    private final T mT;
    private boolean isCustomResponse;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.mRequestProtobuf = builder.mRequestProtobuf;
        this.mT = builder.mT;
        this.isCustomResponse = builder.isCustomResponse;
        // Zero matches ProtobufRequest.STATUS_SUCCESS, the envelope code treated as success.
        mSuccessCode = 0;
    }

    public static <T extends Message> ProtobufBuilder<T> requestBuilder(
            final Context context, final T
            t) {

        // ResponseClass is private, so this is the only way to set the response prototype on a
        // builder.
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context))
                .ResponseClass(t);
    }

    @Override
    protected Request<?> createRequest(final String header, JSONObject request) {
        // Logs the request and reply when logging is enabled, then hands the decoded message to
        // the caller's listener if one was set.
        final Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (LogUtils.isLogEnable()) {
                    TextHelper.concatAll("", "",
                            "", "", "",
                            "", "", "",
                            "", "");
                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");

                    if (response == null || response.getClass().getSimpleName().equals(StringDecryptor.decrypt(""))
                            || response.getClass().getSimpleName().equals(StringDecryptor.decrypt(""))) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                    } else {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        new JsonFormat().printToString(response);
                    }

                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        };

        // Same pattern as the success path: optional logging, then forwarding of the VolleyError,
        // which may be a StarbabaServerError or ParseError raised during delivery.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils.isLogEnable()) {
                    TextHelper.concatAll("", "",
                            "", "", "",
                            "", "", "",
                            "", "");
                    if (mRequestProtobuf != null) {
                        new JsonFormat().printToString(mRequestProtobuf);
                    }

                    TextHelper.concat("", "", "",
                            "");
                    if (error != null) {
                        error.getMessage();
                    }
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        };

        // The header string travels into getHeaders; the request message becomes the body and mT
        // drives decoding.
        ProtobufRequest<T> protobufRequest = new ProtobufRequest<T>(
                mMethod, mRequestUrl,
                header
                , mRequestProtobuf
                , mT
                , isCustomResponse
                , listener, errorListener);
        if (mDefaultRetryPolicy != null) {
            protobufRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Without a caller policy the request gets a 10000 ms initial timeout, one retry and a
            // backoff multiplier of 1.0, so the retry also waits 10000 ms.
            protobufRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        }
        if (LogUtils.isLogEnable()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (mRequestArray != null) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                mRequestArray.toString();
            } else {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                if (mRequestProtobuf != null) {
                    new JsonFormat().printToString(mRequestProtobuf);
                }
            }
            TextHelper.concat("", "", "",
                    "");
        }
        return protobufRequest;
    }


    /**
     * Carries the raw reply bytes through Volley's parse step unchanged; decoding into T happens
     * later in deliverResponse, so decode failures are reported through deliverError.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        private final Object mLock = new Object();

        private final MessageLite mRequestProtobuf;
        private final Response.Listener<T> mSuccessListener;
        private final T mT;
        public static final int STATUS_SUCCESS = 0;
        private final String mHeaderStr;
        private final boolean isCustomResponse;

        public ProtobufRequest(int method, String url, String header,
                               final MessageLite requestProtobuf, T t,
                               boolean isCustomResponse,
                               Response.Listener<T> listener,
                               @Nullable
                                       Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = header;
            this.mRequestProtobuf = requestProtobuf;
            this.mSuccessListener = listener;
            this.mT = t;
            this.isCustomResponse = isCustomResponse;
        }

        private void parseResponse(ByteString byteString) throws InvalidProtocolBufferException {
            if (mSuccessListener != null) {
                Response.Listener<T> listener;
                // The listener reference is read under mLock before it is used.
                synchronized (mLock) {
                    listener = mSuccessListener;
                }
                // Merges the bytes into a fresh builder of mT's type and builds it; if
                // mSuccessListener is null nothing is decoded, so malformed data then raises no
                // error.
                listener.onResponse((T) mT.newBuilderForType().mergeFrom(byteString).build());
            }
        }

        @Override
        public byte[] getBody() {
            // Returning null lets Volley send no body.
            if (mRequestProtobuf != null) {
                return mRequestProtobuf.toByteArray();
            } else {
                return null;
            }
        }

        @Override
        public String getBodyContentType() {
            return StringDecryptor.decrypt("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string yields a map with that single entry, replacing whatever
            // the superclass would supply; an empty or null string falls back to the superclass
            // headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecryptor.decrypt(""), mHeaderStr);
                return headers;
            } else {
                return super.getHeaders();
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // Keeps response.data as-is and attaches cache metadata parsed from the HTTP
                // headers; any exception becomes a ParseError.
                return Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                // In custom mode the whole body is the target message, so no code check occurs and
                // only a decode failure can produce an error.
                if (isCustomResponse) {
                    parseResponse(ByteString.copyFrom(response));
                } else {
                    NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);

                    if (LogUtils.isLogEnable()) {
                        // Integer division means payloads up to 7999 bytes take the first branch
                        // (7999 / 1000 = 7) and 8000 bytes or more take the second (8000 / 1000 =
                        // 8).
                        if (resp.getData().size() / 1000 <= 7) {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            new JsonFormat().printToString(resp);
                        } else {
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                            StringDecryptor.decrypt("");
                        }
                    }

                    // Only code 0 unwraps the data field into T; any other code becomes a server
                    // error and the success listener is not called.
                    if (resp.getCode() == STATUS_SUCCESS) {
                        parseResponse(resp.getData());
                    } else {
                        // Carries the envelope's code and message to the error listener through
                        // Volley's deliverError.
                        StarbabaServerError error = new StarbabaServerError();

                        error.setErrorCode(resp.getCode());
                        error.setMessage(resp.getMsg());

                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Decode failures from either the envelope or the inner message end here; the
                // ParseError keeps the original stack trace.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }
    }

    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
        private Message mRequestProtobuf;
        private T mT;
        private boolean isCustomResponse = false;

        /**
         * Stores the prototype used later by ProtobufRequest.parseResponse to decode replies.
         */
        private ProtobufBuilder<T> ResponseClass(T t) {
            this.mT = t;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M m) {
            this.mRequestProtobuf = m;
            return this;
        }

        /**
         * Switches delivery to decode the body directly as T instead of unwrapping a
         * NetProtobuf.Response.
         */
        public ProtobufBuilder<T> customResponse() {
            isCustomResponse = true;
            return this;
        }

        private ProtobufBuilder(final Context context, final RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            // An empty JSONObject is supplied when no request data was set, so later code always
            // receives a non-null object.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A missing URL is rejected here with IllegalArgumentException, before any request
            // object is created.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }
}
