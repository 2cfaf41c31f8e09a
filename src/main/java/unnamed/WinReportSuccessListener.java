/*
 * A Volley success listener bound to a BiddingAdLoader2. Being a raw Response.Listener, it takes
 * the response as an Object and ignores it, and it throws NullPointerException when the loader is
 * null.
 */
package unnamed;

import com.android.volley.Response;

import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class WinReportSuccessListener implements Response.Listener {
    public final BiddingAdLoader2 callback;

    @Override
    public final void onResponse(Object object) {
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
    }

    public WinReportSuccessListener(BiddingAdLoader2 callback) {
        this.callback = callback;
    }
}
