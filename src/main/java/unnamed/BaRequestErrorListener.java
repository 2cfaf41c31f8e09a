/*
 * Volley error callback bound to a KuaishouBiddingLoader: when a request fails, it only checks
 * that the loader reference is present, throwing NullPointerException if the constructor was given
 * null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class BaRequestErrorListener implements Response.ErrorListener {
    public final KuaishouBiddingLoader callback;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
    }

    public BaRequestErrorListener(KuaishouBiddingLoader translationAdLoader) {
        this.callback = translationAdLoader;
    }
}
