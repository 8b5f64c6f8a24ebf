/*
 * Click listener that runs the supplied callback on click, or finishes the supplied activity when
 * the callback is null, so a missing callback closes the screen.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.view.View;

import com.bradeno.square.navigation.SimpleCallback;

final class CallbackClickListener implements View.OnClickListener {
	final SimpleCallback	callback;
	final Activity			activity;

	CallbackClickListener(SimpleCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.onRun();
		} else {
			activity.finish();
		}
	}
}
