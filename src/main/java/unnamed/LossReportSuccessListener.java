/*
 * Volley success listener bound to a BiddingAdLoader2. onResponse only checks that the loader is
 * present and does nothing with the response object.
 */
package unnamed;

import com.android.volley.Response;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class LossReportSuccessListener implements Response.Listener {
    public final BiddingAdLoader2 callback;

    @Override
    public final void onResponse(Object object) {
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
    }

    public LossReportSuccessListener(BiddingAdLoader2 callback) {
        this.callback = callback;
    }
}
