/*
 * Closes the withdrawal dialog without submitting, leaving any chosen reason on the activity in
 * place.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

 class DismissClickListener implements View.OnClickListener {

	final ComplaintDetailActivity fragment;

	 DismissClickListener(ComplaintDetailActivity fragment){
		 this.fragment=fragment;
	 }

	@Override public void onClick(View view)

	{

		/*@ 撤销弹框中关闭按钮点击事件 */

		this.fragment.cancelDialog.dismiss();

	}

}
