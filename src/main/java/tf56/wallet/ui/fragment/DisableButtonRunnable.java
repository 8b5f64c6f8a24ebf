/*
 * Runnable that disables the submit button of the given BankCardInfoFragment when run.
 */
package tf56.wallet.ui.fragment;

/**
* 将提交按钮设为不可用
*/
class DisableButtonRunnable implements Runnable {

    final BankCardInfoFragment host;

    DisableButtonRunnable(BankCardInfoFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.submitButton.setEnabled(false);
    }
}
