/*
 * Runnable that disables the bind fragment's submit button each time it runs and changes nothing
 * else.
 */
package tf56.wallet.ui.fragment;

class DisableSubmitTask implements Runnable {

    final BankCardBindFragment fragment;

    DisableSubmitTask(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.submitButton.setEnabled(false);
    }


}
