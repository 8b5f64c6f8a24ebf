/*
 * Before calling submitBankCardInfo and disabling the button, checks that the bank name, masked
 * card number and branch name are non-empty and that the masked number is at most 23 characters.
 * Each failed check only shows a toast.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final BankCardInfoFragment fragment;
	SubmitClickListener(BankCardInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.bankName == null || fragment.bankName.equals("")) {
			fragment.showToast("信息填写不完整!");
		} else if (fragment.cardNumberMasked == null || fragment.cardNumberMasked.equals("")) {
			fragment.showToast("信息填写不完整!");
		} else if(fragment.branchBankName ==null|| fragment.branchBankName.equals("")){
			fragment.showToast("信息填写不完整!");
		} else if(fragment.cardNumberMasked.length()>23){
			fragment.showToast("银行卡号长度超出限制!");
		}else {
			fragment.submitBankCardInfo();
			fragment.submitButton.setEnabled(false);
		} 
	}
	
}
