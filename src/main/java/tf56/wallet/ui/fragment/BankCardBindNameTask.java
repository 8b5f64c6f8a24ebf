/*
 * Runnable that writes the given string into the bind fragment's branch input field, with no
 * checks and no other side effects.
 */
package tf56.wallet.ui.fragment;

class BankCardBindNameTask implements Runnable {

    final BankCardBindFragment fragment;
    final String text;

    BankCardBindNameTask(BankCardBindFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.branchInput.setText(text);
    }


}
