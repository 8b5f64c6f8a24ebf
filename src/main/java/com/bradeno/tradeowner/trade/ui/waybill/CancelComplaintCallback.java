/*
 * Handles the reply to a query for a complaint's details before a withdrawal. It stores the
 * details and the cancel flag on the activity, then either opens the withdrawal dialog or shows an
 * expiry toast; errors become toasts.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;

 class CancelComplaintCallback extends LifecycleHandler

{

	final ComplaintDetailActivity fragment;

	 CancelComplaintCallback(ComplaintDetailActivity fragment, Object host)

	{

		super(host);

		this.fragment=fragment;

	}

	@Override public void onData(Object data)

	{

		/*@ 数据返回 */

		if(data != null)

		{

			fragment.complaintDetail = (ComplaintDetailEntity)data;

			fragment.canCancel = fragment.complaintDetail.getIscancancel();

			// The flag is compared as text, so null or any value other than exactly "true" counts
			// as expired.
			if("true".equals(fragment.canCancel))
			{
				fragment.showCancelDialog(fragment.getActivity());
			}
			else
			{
				fragment.showToast("撤销投诉已过期");
			}

		}

	}


	@Override public void onError(int e, String s)

	{

		/*@ 错误*/

		if(s != null)

		{

			// The network-error message is replaced by a retry hint; any other non-null message is
			// shown as is, and a null message shows nothing.
			if("网络异常".equals(s))

			{

				fragment.showToast("网络环境不佳，请稍后重试！");

			}

			else

			{

				fragment.showToast(s);

			}

		}

	}

}
