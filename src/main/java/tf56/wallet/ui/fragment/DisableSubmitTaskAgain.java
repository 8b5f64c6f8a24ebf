/*
 * Runnable with the same effect as DisableSubmitTask: each run disables the bind fragment's submit
 * button and nothing more.
 */
package tf56.wallet.ui.fragment;

class DisableSubmitTaskAgain implements Runnable {

    final BankCardBindFragment fragment;

    DisableSubmitTaskAgain(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.submitButton.setEnabled(false);
    }


}
