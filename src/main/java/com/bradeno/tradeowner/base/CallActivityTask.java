/*
 * Opens CallActivity with the callee, target party id, target operator id and display name as
 * extras. REORDER_TO_FRONT brings an existing CallActivity instance forward instead of stacking a
 * new one, and the result comes back under request code 139810.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.tradeowner.contact.ui.CallActivity;

class CallActivityTask implements Runnable{
	
	final BaseWebViewActivity activity;
	final String callee;
	final String partyId;
	final String operatorId;
	final String toName;

	CallActivityTask(final BaseWebViewActivity activity, final String callee, final String partyId, final String operatorId, final String toName) {
		this.activity = activity;
		this.callee = callee;
		this.partyId = partyId;
		this.operatorId = operatorId;
		this.toName = toName;
	}

	@Override
	public void run() {
		Intent intent = new Intent(this.activity, CallActivity.class);

		intent.putExtra("callee", this.callee);
		intent.putExtra("topartyid", this.partyId);
		intent.putExtra("tooperatorid", this.operatorId);
		intent.putExtra("name", this.toName);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.activity.startActivityForResult(intent, 139810);
	}

}
