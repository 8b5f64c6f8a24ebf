/*
 * Confirms the withdrawal from the dialog. With no reason chosen it only prompts; otherwise it
 * closes the dialog, submits, and clears the reason so a later confirm needs a fresh selection.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;
import android.view.View;

 class CancelConfirmClickListener implements View.OnClickListener{

	final ComplaintDetailActivity fragment;

	 CancelConfirmClickListener(ComplaintDetailActivity fragment){
		 this.fragment=fragment;
	 }

	@Override public void onClick(View view)

	{

		/*@ 撤销弹框中撤销按钮点击事件 */

		if(TextUtils.isEmpty(this.fragment.cancelReason))
		{
			this.fragment.showToast("请选择撤销原因");
		}
		else
		{
			this.fragment.cancelDialog.dismiss();

			this.fragment.submitCancel();

			this.fragment.cancelReason = "";
		}

	}

}
