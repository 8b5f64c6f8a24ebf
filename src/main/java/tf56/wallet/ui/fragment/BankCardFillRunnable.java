/*
 * Shows a picked bank name on the card-binding form and re-checks whether submit may be enabled,
 * writing straight into the fragment's fields.
 */
package tf56.wallet.ui.fragment;

class BankCardFillRunnable implements Runnable {
    final BankCardBindFragment fragment;
    final String cardNo;

    BankCardFillRunnable(BankCardBindFragment fragment, String cardNo) {
        this.fragment = fragment;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        // A null cardNo clears the input rather than passing null to setText.
        if (cardNo != null) {
            fragment.bankNameInput.setText(cardNo);
        } else {
            fragment.bankNameInput.setText("");
        }
        fragment.bankName = cardNo;

        // Submit is enabled only when bankName, cardNumber and subbranchBank are non-null and
        // non-empty and provinceCity is non-null; provinceCity may be empty.
        if (fragment.bankName != null && !fragment.bankName.equals("")
                && fragment.cardNumber != null && !fragment.cardNumber.equals("")
                && fragment.subbranchBank != null && !fragment.subbranchBank.equals("")
                && fragment.provinceCity != null) {
            fragment.submitButton.setEnabled(true);
        } else {
            fragment.submitButton.setEnabled(false);
        }
    }
}
