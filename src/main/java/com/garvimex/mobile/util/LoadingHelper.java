package com.garvimex.mobile.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载提示框
 */
public class LoadingHelper {
	private static LoadingHelper instance = new LoadingHelper();
	private ProgressDialog dialog;

	public static LoadingHelper getInstance() {
		return instance;
	}

	public void show(Context context, String msg) {
		dismiss();
		dialog = ProgressDialog.show(context, "", msg);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
