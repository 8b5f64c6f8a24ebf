/*
 * Click listener with an empty onClick, attached to decodeFailedButton, so clicks there do
 * nothing.
 */
package com.example.ble;

import android.view.View;

class IdleClickListener implements View.OnClickListener {

	final MainActivity activity;

	IdleClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	}

}
