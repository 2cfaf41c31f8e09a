/*
 * Forwards a Volley request error to the common request listener as onFail, passing the error's
 * message text.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorForwarder2 implements Response.ErrorListener {
    public final ICommonRequestListener requestListener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // getMessage can return null for an error that has no message, so onFail may receive null.
        this.requestListener.onFail(volleyError.getMessage());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public VolleyErrorForwarder2(ICommonRequestListener iCommonRequestListener) {
        this.requestListener = iCommonRequestListener;
    }
}
