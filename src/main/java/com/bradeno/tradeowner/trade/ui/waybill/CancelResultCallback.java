/*
 * Handles the outcome of submitting a complaint withdrawal, hiding the loading indicator in either
 * case. On success it shows the message, updates the status and result text, and hides the cancel
 * button.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

 class CancelResultCallback extends LifecycleHandler

{

	final ComplaintDetailActivity fragment;

	 CancelResultCallback(ComplaintDetailActivity fragment, Object host)

	{

		super(host);

		this.fragment=fragment;

	}

	@Override public void onData(Object data)

	{

		/*@ 数据返回 */

		this.fragment.hideLoading();

		// Expects an array whose first entry is the toast text and whose second is the new status
		// label.
		String[] array = (String[])data;

		this.fragment.showToast(array[0]);

		this.fragment.statusTextView.setText(array[1]);

		this.fragment.resultText.setText(("尊敬的" + this.fragment.memberName + "会员，该笔投诉已处理完毕，结果为已撤销投诉，感谢您的反馈！"));

		/*@ 不显示撤销按钮 */

		this.fragment.cancelButton.setVisibility(View.INVISIBLE);

	}

	@Override public void onError(int errorcode, String errormsg)

	{

		/*@ 撤销失败 */

		this.fragment.hideLoading();

		this.fragment.showToast(errormsg);

	}

}
