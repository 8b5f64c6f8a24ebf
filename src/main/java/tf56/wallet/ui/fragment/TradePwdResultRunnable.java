/*
 * Returns the entered password to the caller on the UI thread and closes the screen without
 * animation.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;

import tf56.wallet.api.TFWalletAction;

class TradePwdResultRunnable implements Runnable {
    final PwdCheckCallback parent;
    final TFWalletAction.Response event;

    TradePwdResultRunnable(PwdCheckCallback parent, TFWalletAction.Response event) {
        this.parent = parent;
        this.event = event;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        // The password is read from the original request's "tradepwd" parameter, not from the
        // response body.
        data.putExtra("value", event.getRequest().getParams().get("tradepwd"));
        // Callers must match result code 36865; it is not RESULT_OK.
        parent.fragment.getActivity().setResult(36865, data);
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
