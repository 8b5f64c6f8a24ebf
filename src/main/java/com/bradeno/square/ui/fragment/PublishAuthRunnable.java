/*
 * Acts on the publish-permission check on the UI thread. On success it opens the message send
 * screen for a result and uploads a statistics event; otherwise it shows the auth error dialog for
 * the publish right.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.square.helper.AuthErrorDialog;
import com.bradeno.square.ui.activity.SquareMessageSendActivity;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class PublishAuthRunnable implements Runnable {
	final PublishAuthCallback owner;
	final AuthReponse response;

	PublishAuthRunnable(PublishAuthCallback owner, AuthReponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		if (response.isSuccess()) {// 有权限回发内容
			// The loading dialog is dismissed in both branches, so it never stays behind the next
			// screen or dialog.
			owner.owner.loadingDialog.dismiss();
			Intent intent = new Intent(owner.owner
					.getContext(), SquareMessageSendActivity.class);
			owner.owner.startActivityForResult(intent, 8193);
			StatisticsApi.uploadStatistic(owner.owner.getContext(), 562, new JSONObject(),
					true);
		} else { // 没有权限
			owner.owner.loadingDialog.dismiss();
			AuthErrorDialog.showAuthError(owner.owner
							.getActivity(), RightCode.SQUARE_FABUXINXI,
					response);
		}
	}
}
