/*
 * Volley success listener holding an AdBaseAdapter; it casts the response to String, so a
 * non-String payload throws ClassCastException, then checks that the callback is non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {

    public final AdBaseAdapter callback;

    @Override
    public final void onResponse(Object object) {
        AdBaseAdapter callback = this.callback;
        String response = (String) object;
        Objects.requireNonNull(callback);
        StringDecryptor.decrypt("");
    }

    public StringResponseListener(AdBaseAdapter callback) {
        this.callback = callback;
    }
}
