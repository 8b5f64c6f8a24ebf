/*
 * Runnable that, when run, posts the seqNo held by its PaymentResultView to the order details
 * path. OrderDetailsCallback then handles the reply using the view's activity and no loading view.
 */
package com.garvimex.mobile.etcsdk.payment;

import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.ServerConfig;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class DelayedOrderQueryTask implements Runnable{

	final PaymentResultView owner;
	
	DelayedOrderQueryTask(PaymentResultView view){
		owner=view;
	}
	
	@Override
	public void run() {
		// owner.seqNo must already be set when this runs. PaymentResultView.onSuccess sets it
		// before scheduling this task.
		String pairs=JsonParams.fromPairs(new String[][]{{"seqNo", owner.seqNo}})
			.toString();
		try {
			HttpHelper.postJson(owner.activity, pairs, ServerConfig.SECURE_BASE_URL + "/app/order/details/query", new OrderDetailsCallback(this,owner.activity, null));
		} catch (ClientProtocolException e) {
			
		} catch (IOException e) {
			
		}
	}

}
