/*
 * A Volley error callback that passes a failure message to the request's ICommonRequestListener.
 * The message is the error's own text, or a default string when error is null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.ICommonRequestListener;

public final class RequestErrorHandler implements Response.ErrorListener {
    public final String requestUrl;
    public final ICommonRequestListener listener;

    public RequestErrorHandler(String requestUrl, ICommonRequestListener listener) {
        this.requestUrl = requestUrl;
        this.listener = listener;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        String defaultMessage = StringDecryptor.decrypt("");
        // getMessage may itself return null, and that null is passed on unchanged.
        String message = error != null ? error.getMessage() : defaultMessage;
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        // listener is called without a null check, so it must be non-null when the handler is
        // built.
        listener.onFail(message);
    }

}
