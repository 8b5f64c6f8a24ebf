/*
 * Runs a JavaScript snippet in the fragment's WebView by loading it as a "javascript:" URL, routed
 * through WebviewInstrumentation.loadUrl.
 */
package tf56.wallet.ui.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class EvaluateJsRunnable implements Runnable {
    final WebViewFragment fragment; final String js;

    EvaluateJsRunnable(WebViewFragment fragment, String js) {
        this.fragment = fragment;
        this.js = js;
    }

    @Override
    public void run() {
        // Any exception is printed and swallowed, so a failing load does not propagate out of run
        // on the UI thread.
        try {
            WebView view = fragment.webView;
            String cmd = "javascript:" + js;

            if(view instanceof WebView){
                WebviewInstrumentation.loadUrl((WebView)view, cmd);
            }else{
                view.loadUrl(cmd);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
