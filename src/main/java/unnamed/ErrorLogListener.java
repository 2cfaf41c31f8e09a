/*
 * Volley error callback tied to a BiddingAdLoader2: on a failed request it only checks that the
 * handler is non-null and makes two decrypt calls, without using the error itself.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

/**
 * Volley 请求失败回调
 */
public final class ErrorLogListener implements Response.ErrorListener {
    public final BiddingAdLoader2 handler;

    public ErrorLogListener(BiddingAdLoader2 handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(handler);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }
}
