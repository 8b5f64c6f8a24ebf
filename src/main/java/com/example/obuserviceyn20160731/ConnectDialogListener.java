/*
 * Confirms the connection dialog built by ButtonClickListener. It reaches MainActivity through
 * that listener and starts a ConnectThread with a timeout of 5000 for selectedDevice, read when
 * the button is clicked rather than when the dialog was built.
 */
package com.example.obuserviceyn20160731;

import android.content.DialogInterface;

class ConnectDialogListener implements
		DialogInterface.OnClickListener {
	final ButtonClickListener parent;
	ConnectDialogListener(ButtonClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
		parent.activity.new ConnectThread(parent.activity.selectedDevice, 5000)
				.start();
	}
	
}
