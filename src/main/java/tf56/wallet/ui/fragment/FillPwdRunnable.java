/*
 * Disables the next button, then submits the transfer with the password from the intent's "value"
 * extra, the key TradePwdResultRunnable writes.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;

class FillPwdRunnable implements Runnable {
    final Transfer1Fragment fragment;
    final Intent intent;

    FillPwdRunnable(Transfer1Fragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        fragment.nextButton.setEnabled(false);
        fragment.submitTransfer(intent.getStringExtra("value"));
    }
}
