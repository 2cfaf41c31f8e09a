/*
 * A SceneWebFragment that, after the base data setup, finds its web view and registers a
 * FakeWebInterface on it.
 */
package callshow.common.web

import callshow.common.R
import com.xm.ark.adcore.web.SceneSdkWebView
import com.xm.ark.adcore.web.SceneWebFragment

class FakeFragment : SceneWebFragment() {
    private var webView2: SceneSdkWebView? = null

    override fun initData() {
        super.initData()
        webView2 = findViewById(R.id.sign_fuli_webview)
        webView2?.addJavascriptInterface(FakeWebInterface(requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
