/*
 * Opens AddressSelectFragment for a result, passing under "address_cfg" a new AddressConfig that
 * has only its header title set. The fragment reads the pick from the "value" extra when the
 * result code is RESULT_FIRST_USER.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.entity.AddressConfig;
import tf56.wallet.ui.WalletMainActivity;

class ProvinceCityClickListener implements View.OnClickListener {
	
	final BankCardInfoFragment fragment;
	ProvinceCityClickListener(BankCardInfoFragment fragment){
		this.fragment = fragment;
	}
    @Override
	public void onClick(View v) {
		AddressConfig config = new AddressConfig();
		config.head_title="选择省市";
		Bundle args = new Bundle();
		args.putSerializable("address_cfg", config);
		// The result arrives in the fragment's onActivityResult.
		WalletMainActivity.startForResultFromFragment(this.fragment, AddressSelectFragment.class, args, this.fragment.REQUEST_CODE_PROVINCE_CITY);
	}
}
