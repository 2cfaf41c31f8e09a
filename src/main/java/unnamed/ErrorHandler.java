/*
 * Volley error listener holding a KuaishouBiddingLoader; on an error it only checks that the
 * callback is non-null, throwing NullPointerException otherwise.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class ErrorHandler implements Response.ErrorListener {

    public final KuaishouBiddingLoader callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public ErrorHandler(KuaishouBiddingLoader callback) {
        this.callback = callback;
    }
}
