/*
 * Base fragment that routes dialogs, toasts and progress views through one DialogHelper, reports
 * resume, pause and events to StatHelper, and opens activities behind a permission check. Each of
 * the four start methods launches at once when the service code is "-1". Otherwise it shows a
 * progress dialog and queries AuthRight with its own callback. The callback posts a task through
 * postToUi, which hides progress and then either launches or hands the failure to
 * AuthErrorHandler.
 */
package com.bradeno.tradeowner.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.tradeowner.base.StatHelper;
import com.bradeno.view.LoadingDialog;
import com.bradeno.view.LoadingDialogManager;

public class AuthFragment extends BaseFragment {
	@Deprecated
	protected LoadingDialog viewState = new LoadingDialog();

	/**
	 * Created in onCreate; every show and hide method delegates to it, so calling one before
	 * onCreate throws a NullPointerException.
	 */
	private DialogHelper dialogHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dialogHelper = new DialogHelper(getActivity());
	}

	public void showDialog(String title, String content, String confirmTxt, View.OnClickListener confirmListener, String cancelTxt,
						   View.OnClickListener cancelListener, boolean cancelable) {
		dialogHelper.showDialog(title, content, confirmTxt, confirmListener, cancelTxt, cancelListener, cancelable);
	}

	public void showDialog(String title, String content, String confirmTxt, View.OnClickListener confirmListener) {
		// No cancel button text or listener, and the dialog cannot be cancelled.
		showDialog(title, content, confirmTxt, confirmListener, null, null, false);
	}

	public void showDialog(String title, String content, String confirmTxt, View.OnClickListener confirmListener, boolean cancelable) {
		showDialog(title, content, confirmTxt, confirmListener, null, null, cancelable);
	}

	public void showToastWithDuration(String msg, int duration) {
		dialogHelper.showToastWithDuration(msg, duration);
	}

	@Override
	public void showToast(String msg) {
		dialogHelper.showToast(msg);
	}

	public void showProgress(String msg) {
		dialogHelper.showProgress(msg);
	}

	public void showProgressWithListener(String msg, LoadingDialogManager.LoadingCancelCallback callback) {
		dialogHelper.showProgressWithListener(msg, callback);
	}

	public void hideProgress() {
		dialogHelper.hideProgress();
	}
    
    public void showLoading(View loadingParentView) {
		dialogHelper.showLoading(loadingParentView);
    }

    public void hideLoading() {
		dialogHelper.hideLoading();
    }

	/**
	 * If the fragment has no activity, the task is dropped, so an auth response arriving after
	 * detach neither hides progress nor launches anything.
	 */
	public void postToUi(Runnable task) {
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(task);
	}

	/**
	 * 统计事件
	 */
	public void showNotice(String k, String v) {
		// Tracking is skipped unless the fragment is attached, not being removed, and its activity
		// is present and not finishing.
		if (!isAdded() || isDetached() || isRemoving() || getActivity() == null
				|| getActivity().isFinishing()) {
			return;
		}

		// 统计事件
		StatHelper.trackEvent(getActivity(), k, v);
	}

	protected void startActivityWithAuth(final Intent i, final String serviceCode,
			final boolean finish) {
		// "-1" marks a service needing no check: the activity starts at once and, if finish is
		// set, the host closes unless it is already finishing. Any other code, including null,
		// goes through AuthRight.
		if ("-1".equals(serviceCode)) {
			startActivity(i);
			if (finish) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().finish();
				}
			}
		} else {
			showProgress("");
			AuthCallback callback = new AuthLaunchCallback(this, i, finish, serviceCode);
			// The finish flag travels in the callback so the host can be closed only after a
			// successful check.
			AuthRight.getInstance().query(0, serviceCode, callback);
		}
	}

	protected void startActivityForResultWithAuth(final Intent i, final int requestCode,
			final String serviceCode) {
		if ("-1".equals(serviceCode)) {
			startActivityForResult(i, requestCode);
		} else {
			showProgress("");
			AuthCallback callback =
					new AuthForResultCallback(this, i, requestCode, serviceCode);
			AuthRight.getInstance().query(0, serviceCode, callback);
		}
	}

	protected void startActivityWithAuthCheck(final Intent i, final String serviceCode,
			final String openId, final String tokenId, boolean isDriver) {
		if ("-1".equals(serviceCode)) {
			startActivity(i);
		} else {
			showProgress("");
			// Role label sent with the query: "driver" when isDriver is true, otherwise "cargo
			// owner".
			String tag = isDriver ? "司机" : "货主";
			AuthCallback callback = new AuthCheckCallback(this, i, serviceCode);
			// Unlike startActivityWithAuth, this query also sends the token id, open id and role
			// label.
			AuthRight.getInstance().query(0, serviceCode, tokenId, openId, tag, callback);
		}
	}

	protected void startActivityForResultWithAuthCheck(final Intent i, final int requestCode,
			final String serviceCode, final String openId, final String tokenId, boolean isDriver) {
		if ("-1".equals(serviceCode)) {
			startActivityForResult(i, requestCode);
		} else {
			showProgress("");
			String tag = isDriver ? "司机" : "货主";
			AuthCallback callback =
					new AuthCheckForResultCallback(this, i, requestCode, serviceCode);
			AuthRight.getInstance().query(0, serviceCode, tokenId, openId, tag, callback);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume here and pause below are reported with the host activity, so page statistics pair
		// up per visit.
		StatHelper.recordResume(getActivity());
	}


	@Override
	public void onPause() {
		super.onPause();
		StatHelper.recordPause(getActivity());
	}
}
