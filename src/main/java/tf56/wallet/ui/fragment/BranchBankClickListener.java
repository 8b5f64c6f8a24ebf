/*
 * Opens BranchBankSelectFragment for a result once both the bank name and the province-city are
 * set, passing the bank name and the address. Otherwise a toast names what is missing, and the
 * bank name is checked first.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class BranchBankClickListener implements View.OnClickListener{

	final BankCardInfoFragment fragment;
	BranchBankClickListener(BankCardInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(fragment.bankName) && !TextUtils.isEmpty(fragment.provinceCity)) {
			Bundle args = new Bundle();
			args.putString("bankName", fragment.bankName);
			// replaceFirst removes only the first "省", so "A省-B" is sent as "A-B".
			args.putString("address",  fragment.provinceCity.replaceFirst("省", ""));
			// The fragment's onActivityResult handles the pick.
			WalletMainActivity.startForResultFromFragment(fragment, BranchBankSelectFragment.class, args, fragment.REQUEST_CODE_BRANCH_BANK);
		} else if(TextUtils.isEmpty(fragment.bankName)){
			fragment.showToast("请先选择开户银行");
		} else {
			fragment.showToast("请先选择省市");
		}
	}
}
