/*
 * Stores the member name returned by a lookup on the activity, where the withdrawal result message
 * later uses it; null results and errors leave it unchanged.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class MemberNameCallback extends LifecycleHandler{


	final ComplaintDetailActivity fragment;



	MemberNameCallback(ComplaintDetailActivity fragment, Object host){

		super(host);

		this.fragment = fragment;

	}
	@Override
	public void onData(Object data) {


		/*@ 获取货主用户名 */

		if(data != null)

		{

			fragment.memberName = data.toString();

		}

	}

	@Override
	public void onError(int i, String s) {

	}

}
