/*
 * Click handler whose only action is to close the LoadingDialog given at construction.
 */
package com.garvimex.mobile.util;

import android.view.View;
import android.view.View.OnClickListener;

import com.garvimex.mobile.widget.LoadingDialog;

class DismissClickListener implements OnClickListener {
	private final LoadingDialog dialog;

	DismissClickListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}

}
