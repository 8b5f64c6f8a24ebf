/*
 * A Runnable posted through runOnUIThread that stores a picked province-city, or null, in the
 * fragment, shows it in provinceCityEdit and then recomputes the submit button.
 */
package tf56.wallet.ui.fragment;

class SetProvinceCityTask implements Runnable {

	final BankCardInfoFragment fragment;
	final String text;
	SetProvinceCityTask(BankCardInfoFragment fragment,String text){
		this.fragment = fragment;
		this.text = text;
	}
	@Override
	public void run() {
		fragment.provinceCity = text;
		// An empty tag matches no field tag, so this call only re-evaluates the button.
		fragment.onTextChanged("", "");
		if(text!=null){
			fragment.provinceCityEdit.setText(text);
		}else{
			fragment.provinceCityEdit.setText("");
		}
		// Applies the same rule as onTextChanged again after the text is set.
		if (fragment.bankName == null||fragment.bankName.equals("")) {
			fragment.submitButton.setEnabled(false);
		} else if (fragment.cardNumberMasked == null||fragment.cardNumberMasked.equals("")) {
			fragment.submitButton.setEnabled(false);
		} else if(fragment.branchBankName ==null||fragment.branchBankName.equals("")){
			fragment.submitButton.setEnabled(false);
		}else if(fragment.provinceCity ==null){
			fragment.submitButton.setEnabled(false);
		} else {
			fragment.submitButton.setEnabled(true);
		} 
	}

}
