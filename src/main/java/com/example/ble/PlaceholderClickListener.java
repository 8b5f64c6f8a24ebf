/*
 * Click listener with an empty onClick, attached to decodeSucceededButton, so clicks there have no
 * effect.
 */
package com.example.ble;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener{

	final MainActivity activity;
	PlaceholderClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

	}

}
