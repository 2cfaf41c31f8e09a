// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge): a WebView that remembers the JavaScript objects added to
// it, so that checkMethod can tell whether one of them offers a @JavascriptInterface method of a given name
// ("method" or "namespace.method"). It does not speak DSBridge's JavaScript protocol.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        if (object != null && name != null) {
            javascriptObjects.put(name, object);
        }
    }

    @Override
    public void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        if (name != null) {
            javascriptObjects.remove(name);
        }
    }

    public boolean checkMethod(String methodName) {
        if (methodName == null || methodName.isEmpty()) {
            return false;
        }
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? null : methodName.substring(0, dot);
        String method = dot < 0 ? methodName : methodName.substring(dot + 1);
        for (Map.Entry<String, Object> entry : javascriptObjects.entrySet()) {
            if (namespace != null && !namespace.equals(entry.getKey())) {
                continue;
            }
            for (Method m : entry.getValue().getClass().getMethods()) {
                if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
