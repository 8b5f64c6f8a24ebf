package com.bradeno.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class TitleBarBackListener implements View.OnClickListener {

	final LJTitleBar titleBar;

	final Context context;

	TitleBarBackListener(LJTitleBar view, Context context) {
		titleBar = view;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The Activity is finished only when the back icon is shown and the context is an Activity.
		if (titleBar.backIcon.getVisibility() == View.VISIBLE
				&& (context instanceof Activity)) {
			((Activity) context).finish();
		}
	}
}
