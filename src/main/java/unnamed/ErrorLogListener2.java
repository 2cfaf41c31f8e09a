/*
 * A stateless Volley error listener that reads the error's message and keeps nothing, shared
 * through INSTANCE.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener2 implements Response.ErrorListener{
    public static final ErrorLogListener2 INSTANCE = new ErrorLogListener2();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ErrorLogListener2() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
        error.getMessage();
        for (int i = 0; i < 10; i++) {
        }
    }
}
