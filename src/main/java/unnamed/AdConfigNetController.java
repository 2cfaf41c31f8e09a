/*
 * Sends GET requests for ad configuration paths through the request builder inherited from
 * BaseNetController. requestPath turns a relative path into a full URL with getUrl and passes the
 * caller's listeners straight to the builder. Results and failures therefore arrive only through
 * those two callbacks.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class AdConfigNetController extends BaseNetController {

    protected AdConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecryptor.decrypt("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    protected void requestPath(String path, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // TextHelper appends the path after a decoded prefix, and the base class's getUrl then
        // turns that relative path into the request URL.
        String url = getUrl(TextHelper.appendDecodedThenString("", new StringBuilder(), path));
        // An empty JSON body is attached to the request even though the method is GET.
        JSONObject json = new JSONObject();
        super.requestBuilder()
                .Url(url)
                .Json(json)
                .Success(successListener)
                .Fail(errorListener)
                .Method(com.android.volley.Request.Method.GET)
                .build().request();
        for (int i = 0; i < 10; i++) {}
    }
}
