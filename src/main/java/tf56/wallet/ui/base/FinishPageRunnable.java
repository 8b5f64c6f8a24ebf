/*
 * Finishes the fragment's activity on request from the page, first setting RESULT_OK when the
 * interface's result flag is true; otherwise no result is set. It skips a missing or already
 * finishing activity.
 */
package tf56.wallet.ui.base;

import android.app.Activity;

class FinishPageRunnable implements Runnable {
    final WebViewInterface webInterface;

    FinishPageRunnable(WebViewInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void run() {
        if (webInterface.getActivity() != null && !webInterface.getActivity().isFinishing()) {
            if (webInterface.result)
                webInterface.getActivity().setResult(Activity.RESULT_OK);
            webInterface.getActivity().finish();
        }
    }
}
