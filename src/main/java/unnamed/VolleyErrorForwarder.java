/*
 * Volley error listener bound to a BiddingAdLoader. On an error it only null-checks that loader
 * and makes two decryption calls whose results are discarded; the VolleyError itself is not read.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class VolleyErrorForwarder implements Response.ErrorListener {
    public final BiddingAdLoader callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        BiddingAdLoader callback = this.callback;
        // A null callback makes this throw NullPointerException on the Volley callback.
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public VolleyErrorForwarder(BiddingAdLoader callback) {
        this.callback = callback;
    }
}
