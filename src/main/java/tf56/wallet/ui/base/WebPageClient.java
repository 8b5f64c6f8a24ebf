/*
 * Keeps every link inside the web view and records visited URLs in the fragment's history stack.
 * isOwnPage reads that stack to decide whether the current page is on the starting host.
 */
package tf56.wallet.ui.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class WebPageClient
extends WebViewClient {

    final WebViewFragment owner;

    WebPageClient(final WebViewFragment webViewFragment) {
        owner = webViewFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (!(view instanceof WebView)) {
            view.loadUrl(url);
        } else {
            WebviewInstrumentation.loadUrl((WebView) view, url);
        }
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url,
            final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // An earlier visit of url is removed before url is pushed again. For example, a stack
        // a,b,c with url b pops c and then b, and ends as a,b.
        while (owner.historys.contains(url) && !owner.historys.pop().equals(url)) {
            owner.historys.pop();
        }
        owner.historys.push(url);
    }
}
