/*
 * Volley success listener bound to a KuaishouBiddingLoader. On a response it only null-checks that
 * loader and makes two decryption calls whose results are discarded; the response object is not
 * read.
 */
package unnamed;

import com.android.volley.Response;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class VolleySuccessForwarder implements Response.Listener {
    public final KuaishouBiddingLoader responseHandler;

    @Override
    public final void onResponse(Object response) {
        KuaishouBiddingLoader responseHandler = this.responseHandler;
        // A null handler makes this throw NullPointerException on the Volley callback.
        Objects.requireNonNull(responseHandler);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public VolleySuccessForwarder(KuaishouBiddingLoader responseHandler) {
        this.responseHandler = responseHandler;
    }
}
