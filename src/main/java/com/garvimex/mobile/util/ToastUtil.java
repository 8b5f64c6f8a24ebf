/*
 * Shared helper that shows toasts through one reused Toast, either as a centred custom TextView or
 * as a standard text toast. The customView flag records which kind the Toast currently holds,
 * because setText works only on a toast built by makeText. Switching back from a custom view
 * therefore builds a new text toast.
 */
package com.garvimex.mobile.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvimex.mobile.res.app.ids.ResourceIds;

/**
 * 自定显示
 */
public class ToastUtil {
	public static ToastUtil instance;
	private Toast toast;
	private boolean customView;

	private ToastUtil() {
	}

	public static ToastUtil getInstance() {
		if (instance == null) {
			synchronized (ToastUtil.class) {
				if (instance == null) {
					instance = new ToastUtil();
				}
			}
		}
		return instance;
	}

	public void show(Context context, int messageId) {
		String msg = context.getString(messageId);
		showCustom(context, msg);
	}

	public void showCustom(Context context, String text) {
		// The Toast is built with the first context passed and kept; later custom calls replace
		// only its view.
		if (toast == null) {
			toast = new Toast(context);
		}
		TextView tv = new TextView(context);
		// Four spaces on each side pad the text inside its background.
		tv.setText("    " + text + "    ");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(18);
		tv.setBackgroundResource(ResourceIds.toastBackground);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 20;
		lp.rightMargin = 20;
		tv.setLayoutParams(lp);
		toast.setView(tv);
		// Marks the Toast as custom, so the next showMessage or showMessageRes call builds a fresh
		// text toast instead of calling setText.
		customView = true;
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The third argument is passed on as the Toast duration. The first call, or the first after
	 * showCustom, creates the Toast; later calls only change its text.
	 */
	public void showMessage(Context context, String msg, int error) {
		if (toast == null || customView) {
			toast = Toast.makeText(context, msg, error);
			customView = false;
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * Works like showMessage but takes a string resource id.
	 */
	public void showMessageRes(Context context, int resId, int error) {
		if (toast == null || customView) {
			toast = Toast.makeText(context, resId, error);
			customView = false;
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	/**
	 * Hides the current toast if there is one; the object is kept for reuse.
	 */
	public void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}

}
