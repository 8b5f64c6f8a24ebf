/*
 * Reads a card through the activity's BleRechargeClient when the read button is clicked. It writes
 * the outcome to statusView: a nonzero status code in hex, otherwise the balance.
 */
package com.example.ble;

import android.view.View;

import etc.obu.data.CardInformation;
import etc.obu.data.ServiceStatus;

class ReadCardClickListener implements View.OnClickListener {

	final MainActivity activity;
	ReadCardClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		CardInformation cardInformation = new CardInformation();
		ServiceStatus serviceStatus = activity.obuService.setCardInformation(cardInformation);
		String status = "";
		// Any nonzero code counts as a failed read; for example, code 26 is shown as 0x1a.
		if (serviceStatus.getStatusCode() != 0){
			status = String.format("读卡返回状态码为：0x%x",serviceStatus.getStatusCode());
		}else{
			// The balance is divided by 100.0 for display, so a stored balance of 1234 shows as
			// 12.34.
			status = String.format("读卡成功，卡片余额为："+String.valueOf(cardInformation.getBalance()/100.0));
		}
		activity.statusView.setText(status);
	}

}
