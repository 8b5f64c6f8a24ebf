package com.bradeno.tradeowner.tfmessage.ui;

import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Callback tied to a lifecycle that refreshes the adapter's rows after data, a result code or an
 * error. An error also shows a short toast from a string resource, using the adapter's context.
 */
class ListLoadCallback extends LifecycleHandler {
	final ChatMessageAdapter adapter;

	ListLoadCallback(ChatMessageAdapter adapter, Object lifecycle) {
		super(lifecycle);
		this.adapter = adapter;
	}
	
	@Override
	public void onData(Object data) {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onResultCode(int code) {
		// The base class handles the code first; the rows are refreshed whatever the code is.
		super.onResultCode(code);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onError(int code, String msg) {
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context, R.string.transfarmsg_tip_loadfilefail, Toast.LENGTH_SHORT).show();
	}
	

}
