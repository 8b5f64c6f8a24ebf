/*
 * Runnable that stores a chosen province and city string on the bind fragment, shows it in the
 * city input and then decides whether the submit button may be enabled.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;

class BankCardBindUpdateTask implements Runnable {

    final BankCardBindFragment fragment;
    final String text;

    BankCardBindUpdateTask(BankCardBindFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.provinceCity = text;

        fragment.onTextChanged("", "");

        if(!TextUtils.isEmpty(fragment.subbranchBank)) {
            fragment.showProvinceCity("");
        }

        // A null text clears the input rather than passing null to setText.
        if(text != null)
            fragment.cityInput.setText(text);
        else
            fragment.cityInput.setText("");

        // Submit needs a non-empty bank name, card number and branch, plus a non-null
        // provinceCity; an empty provinceCity still passes this check.
        if (fragment.bankName == null || fragment.bankName.equals("") || fragment.cardNumber == null || fragment.cardNumber.equals("") || fragment.subbranchBank == null || fragment.subbranchBank.equals("") || fragment.provinceCity == null) {
            fragment.submitButton.setEnabled(false);
        } else {
            fragment.submitButton.setEnabled(true);
        }
    }


}
