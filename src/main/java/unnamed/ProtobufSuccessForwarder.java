/*
 * Volley success listener that forwards each response object, unchanged, to the wrapped
 * ICommonRequestListener's onSuccess.
 */
package unnamed;

import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 竞价请求的回包交给请求方的监听。
 */
public final class ProtobufSuccessForwarder implements Response.Listener {

    public final ICommonRequestListener listener;

    public ProtobufSuccessForwarder(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        // The raw Listener type lets any response object through, so the listener itself must
        // accept whatever type the request produces.
        listener.onSuccess(response);
    }
}
