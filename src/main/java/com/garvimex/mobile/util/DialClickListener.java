/*
 * Click handler that opens the phone dialer with the given number, or with a fixed fallback number
 * when that number is empty or null, then closes the loading dialog.
 */
package com.garvimex.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.garvimex.mobile.widget.LoadingDialog;

class DialClickListener implements OnClickListener {
	private final String phone;
	private final Activity activity;
	private final LoadingDialog dialog;

	DialClickListener(String phone, Activity activity, LoadingDialog dialog) {
		this.phone = phone;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try{
			// Testing equals first is harmless for null, because "".equals(null) returns false and
			// the null check still runs.
			if("".equals(phone) || phone == null){
				activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"5550100")));
			} else {
				activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone)));
			}
			// The dialog closes only if startActivity did not throw; any exception goes to
			// ErrorLogger and the dialog stays open.
			dialog.close();
		} catch(Exception e){
			ErrorLogger.error(e.toString());
		}
	}

}
