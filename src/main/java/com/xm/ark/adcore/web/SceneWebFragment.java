/*
 * Hosts a SceneSdkWebView whose first page carries ad-path parameters. initData needs the view
 * that initView finds and does nothing without it. It sets up the web interface and ad path and
 * loads the URL given to setUrl, so a later setUrl does not change the loaded page. Two values
 * from the SceneAdPath are merged into the URL's query: keys already present are rewritten in the
 * string, and missing ones are appended. Lifecycle calls pause and resume the web view, resuming
 * only while the fragment is visible to the user; back presses go to the web view first, and
 * onDestroy releases it.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.R;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.support.ScenePageItem;

import java.util.HashMap;
import java.util.Map;

import unnamed.TextHelper;

public class SceneWebFragment extends BaseFragment implements ScenePageItem {

    private SceneSdkWebView webView;
    private String url;
    private SceneAdPath adPath;

    @Override
    protected int getLayoutId() {
        int layoutId = R.layout.sceneadsdk_sign_fuli_fragment;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return layoutId;
    }

    @Override
    protected void initData() {
        if (webView != null) {
            webView.initWebInterface();
            SceneAdPath scenePath = adPath;
            if (scenePath == null) {
                scenePath = null;
            }
            webView.setAdPath(scenePath);
            // The URL is rewritten with the ad parameters before loading; an empty or null url is
            // passed on unchanged.
            webView.setFirstUrl(appendAdParams(url, scenePath), true);
        }
    }

    @Override
    protected void initView() {
        webView = (SceneSdkWebView) findViewById(R.id.sign_fuli_webview);
    }

    public void setUrl(String url) {
        this.url = url;
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * A null scenePath is replaced by a new SceneAdPath, so both parameters are always written,
     * taking the entrance and source values of that default path.
     */
    private String appendAdParams(String url, SceneAdPath scenePath) {
        if (TextUtils.isEmpty(url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return url;
        }
        if (scenePath == null) {
            scenePath = new SceneAdPath();
        }
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(StringDecryptor.decrypt(""), scenePath.getActivityEntrance());
        extraParams.put(StringDecryptor.decrypt(""), scenePath.getActivitySource());
        Uri uri = Uri.parse(url);
        Map<String, String> missingParams = new HashMap<>();
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            String key = entry.getKey();
            // A parameter counts as missing when it is absent or empty; a key present with an
            // empty value, as in "a=", gets a second occurrence appended rather than being
            // rewritten.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                missingParams.put(key, entry.getValue());
            } else {
                // Parameter already present: overwrite its value in place
                String value = entry.getValue();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
                    // The key sits between two fixed pattern parts, and replaceAll rewrites every
                    // match in the URL with the key, a fixed separator and the new value.
                    String regex = StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("");
                    String replacement = TextHelper.newBuilderWith(key)
                            .append(StringDecryptor.decrypt(""))
                            .append(value)
                            .toString();
                    url = url.replaceAll(regex, replacement);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (missingParams.size() > 0) {
            // The URL is parsed again because the replacements above may have changed it.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : missingParams.entrySet()) {
                String key = entry.getKey();
                // Uri.Builder encodes each appended value; HashMap iteration means the two keys
                // may appear in either order.
                builder.appendQueryParameter(key, entry.getValue());
            }
            url = builder.toString();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // When a web view exists its answer is returned and super is not consulted, so the
            // default back handling runs only when there is no web view.
            boolean canGoBack = webView.handleBackPressed();
            long now = System.currentTimeMillis();
            if (67108864L > now) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return canGoBack;
        }
        boolean superResult = super.onBackPressed();
        long now = System.currentTimeMillis();
        if (now < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return superResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releasing and then nulling the field makes every later lifecycle or back call skip
            // the web view.
            webView.releaseResources();
            webView = null;
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while not visible to the user keeps its page paused until
        // setUserVisibleHint(true) resumes it.
        if (getUserVisibleHint() && webView != null) {
            webView.onResume();
        }
        long now = System.currentTimeMillis();
        if (67108864L > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // mIsInitData is inherited; before it is set, visibility changes leave the web view
        // untouched and onResume and onPause handle it instead.
        if (mIsInitData && webView != null) {
            if (isVisible) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
