/*
 * Opens a certificate screen chosen by the AuthEntity's level. Level "V1" opens
 * CertInfoAddActivity with fragment extra 1874; every other level opens CertOwnerMainActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.authlib.reponse.AuthEntity;

class QueryCertOpenClickListener implements View.OnClickListener {
	final QueryActivity activity;
	final AuthEntity authEntity;

	QueryCertOpenClickListener(QueryActivity queryactivity, AuthEntity authentity) {
		activity = queryactivity;
		authEntity = authentity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// A null level fails this equals and takes the CertOwnerMainActivity branch.
		if ("V1".equals(authEntity.getLevel())) {
			intent.setClass(activity, CertInfoAddActivity.class);
			intent.putExtra("fragment", 1874);
			activity.startActivity(intent);
		} else {
			intent.setClass(activity, CertOwnerMainActivity.class);
			activity.startActivity(intent);
		}
	}
}
