/*
 * Volley error listener that passes the error's message to an ICommonRequestListener through
 * onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class FailListener implements Response.ErrorListener {

    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // getMessage may return null, so onFail has to accept a null reason; a null listener
        // throws NullPointerException here.
        listener.onFail(error.getMessage());

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public FailListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
