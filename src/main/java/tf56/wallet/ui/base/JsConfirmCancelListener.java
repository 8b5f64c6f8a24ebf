/*
 * Cancels a page's pending JavaScript confirm result when the dialog's Cancel button is pressed,
 * so the script's confirm call returns false.
 */
package tf56.wallet.ui.base;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener
implements DialogInterface.OnClickListener {

    final WebChromeDialogClient    owner;
    final JsResult result;

    JsConfirmCancelListener(final WebChromeDialogClient webChromeDialogClient,final JsResult jsResult) {
        owner = webChromeDialogClient;
        result = jsResult;
    }

    @Override
	public void onClick(final DialogInterface dialog, final int which) {
		result.cancel();
	}
}
