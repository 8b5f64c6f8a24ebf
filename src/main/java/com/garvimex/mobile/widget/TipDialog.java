package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garvimex.mobile.common.res.R;

/**
 * 蓝牙连接提示框
 */
public class TipDialog extends Dialog {
	public View closeButton;

	public TipDialog(Context context) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.etc_tip_dialog);
		closeButton = findViewById(R.id.etc_tip_close);
	}
}
