package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvimex.mobile.common.res.R;

/**
 * 提示对话框：标题、内容、左(取消)右(确认)两个按钮
 */
public class DialogBuilder {
	private final Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private Button leftButton;
	private Button rightButton;
	private boolean canceledOutside = true;

	public DialogBuilder(Context context) {
		this.context = context;
		init();
	}

	public DialogBuilder init() {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.CustomDialog);
			dialog.setContentView(R.layout.etc_dialog_builder);
			titleView = (TextView) dialog.findViewById(R.id.etc_dialog_title);
			messageView = (TextView) dialog.findViewById(R.id.etc_dialog_message);
			leftButton = (Button) dialog.findViewById(R.id.etc_dialog_left);
			rightButton = (Button) dialog.findViewById(R.id.etc_dialog_right);
			setLeftListener(null);
			setRightListener(null);
		}
		dialog.setCanceledOnTouchOutside(canceledOutside);
		return this;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void showTitle(boolean show) {
		titleView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setMessageText(String message) {
		setMessage(message);
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setCancelText(String text) {
		setLeftText(text);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}

	public void setConfirmText(String text) {
		setRightText(text);
	}

	/**
	 * 按钮点击后对话框关闭，再调用listener(可为空)
	 */
	public void setLeftListener(final View.OnClickListener listener) {
		leftButton.setOnClickListener(new DismissThenClick(listener));
	}

	public void setCancelListener(View.OnClickListener listener) {
		setLeftListener(listener);
	}

	public void setRightListener(final View.OnClickListener listener) {
		rightButton.setOnClickListener(new DismissThenClick(listener));
	}

	public void setConfirmListener(View.OnClickListener listener) {
		setRightListener(listener);
	}

	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void setCanceledOutside(boolean canceledOutside) {
		this.canceledOutside = canceledOutside;
		dialog.setCanceledOnTouchOutside(canceledOutside);
	}

	public void show() {
		dialog.show();
	}

	public void showDialog() {
		show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void close() {
		dismiss();
	}

	private class DismissThenClick implements View.OnClickListener {
		private final View.OnClickListener listener;

		DismissThenClick(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			if (listener != null) {
				listener.onClick(v);
			}
		}
	}
}
