/*
 * Shows a loading Dialog with a progress bar and a message inside an Activity. show builds a
 * cancelable dialog; when it is cancelled, LoadingDialogCancelListener calls cancelCallback and
 * then dismiss. showNonCancelable builds a dialog that cannot be cancelled. Once a dialog exists,
 * a later show call only replaces the text and reshows it, so the first call's cancel mode and
 * callback stay until dismiss clears the field. showLoading and showDialog are aliases of show,
 * and dismissLoading is an alias of dismiss.
 */
package com.bradeno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * One Dialog is reused across show calls. dismiss drops it, so the next show builds a new one.
 */
public class LoadingDialog {
	private Dialog dialog = null;
	/**
	 * Package-private so LoadingDialogCancelListener can read it. It is assigned only when show
	 * builds a new Dialog, so a show on an existing dialog keeps the earlier callback.
	 */
	CancelCallback cancelCallback = null;

	/**
	 * 设置提示消息.
	 */
	public void setMessage(String message) {
		// Before the first show, or after dismiss, dialog is null and the new message is dropped.
		if (dialog != null) {
			TextView tv = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
			tv.setText(message);
		}
	}

	/**
	 * 显示加载消息（可取消）.
	 */
	public void show(final Context context, String message,
			final CancelCallback callback) {
		// Any Exception inside, such as a failed findViewById cast or a window error, is caught
		// and ignored, and the caller gets no sign that showing failed.
		try {
			// A null message and an empty one both fall back to the built-in default text.
			if (TextUtils.isEmpty(message))
				message = "加载中...";
			// Only a non-finishing Activity context gets a dialog. Any other context returns
			// silently and leaves the dialog field as it was.
			if (context == null
					|| !(context instanceof Activity)
					|| ((Activity) context).isFinishing())
				return;
			if (this.dialog == null) {
				this.dialog = new Dialog(context,
						ResourceIds.Dimens.loadingDialogTheme);
				this.dialog.setContentView(ResourceIds.Layouts.loadingLayout);
				View progressBar = this.dialog
						.findViewById(ResourceIds.Ids.progressBar);
				progressBar.setVisibility(View.VISIBLE);

				// The back key cancels the dialog, but a touch outside does not. A cancel goes to
				// the listener set below.
				this.dialog.setCancelable(true);
				this.dialog.setCanceledOnTouchOutside(false);

				TextView tv = (TextView) this.dialog
						.findViewById(ResourceIds.Ids.loadingMessage);
				tv.setText(message);
				// The callback is stored only here. A later show on an existing dialog therefore
				// neither replaces the callback nor makes a non-cancelable dialog cancelable
				// again.
				this.cancelCallback = callback;
				// The listener runs cancelCallback and then dismiss, which nulls dialog so that
				// the next show builds a fresh one.
				this.dialog
						.setOnCancelListener(new LoadingDialogCancelListener(
								this));
				this.dialog.show();
			} else {
				TextView tv = (TextView) this.dialog
						.findViewById(ResourceIds.Ids.loadingMessage);
				tv.setText(message);
				// If the dialog is already visible, only its text changes.
				if (!this.dialog.isShowing()) {
					this.dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 显示加载消息（不可取消）.
	 */
	public void showNonCancelable(final Context context, String message) {
		try {
			// Same context guard as show. Unlike show, an empty or null message is passed to
			// setText unchanged, with no default.
			if (context == null
					|| !(context instanceof Activity)
					|| ((Activity) context).isFinishing())
				return;
			
			if (this.dialog == null) {
				this.dialog = new Dialog(context,
						ResourceIds.Dimens.loadingDialogTheme);
				this.dialog.setContentView(ResourceIds.Layouts.loadingLayout);
				View progressBar = this.dialog
						.findViewById(ResourceIds.Ids.progressBar);
				progressBar.setVisibility(View.VISIBLE);

				// Neither the back key nor an outside touch cancels this dialog. Only dismiss
				// removes it.
				this.dialog.setCancelable(false);
				this.dialog.setCanceledOnTouchOutside(false);

				TextView tv = (TextView) this.dialog
						.findViewById(ResourceIds.Ids.loadingMessage);
				tv.setText(message);
				this.dialog.show();
			} else {
				TextView tv = (TextView) this.dialog
						.findViewById(ResourceIds.Ids.loadingMessage);
				tv.setText(message);
				if (!this.dialog.isShowing()) {
					// A hidden dialog first built by show becomes non-cancelable and loses its
					// cancel listener before it is reshown. A dialog that is already showing keeps
					// whatever mode it had.
					this.dialog.setCancelable(false);
					this.dialog.setOnCancelListener(null);
					this.dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Same as show(context, message, callback).
	 */
	public void showLoading(Context context, String message, CancelCallback callback) {
		show(context, message, callback);
	}

	/**
	 * Same as show(context, message, callback).
	 */
	public void showDialog(Context context, String message, CancelCallback callback) {
		show(context, message, callback);
	}

	public void dismissLoading() {
		dismiss();
	}

	/**
	 * 隐藏加载.
	 */
	public void dismiss() {
		try {
			// A dialog that exists but is hidden is dropped too, so the next show call builds a new one.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		} catch (Exception e) {
		}
	}
	
	/**
	 * Invoked by LoadingDialogCancelListener when the user cancels, before the dialog is dismissed
	 * and dropped.
	 */
	public interface CancelCallback {
		void onCancelled();
	}
}
