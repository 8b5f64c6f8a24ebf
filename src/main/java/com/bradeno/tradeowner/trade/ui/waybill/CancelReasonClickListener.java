/*
 * Records the tapped withdrawal reason on the activity and enables and restyles the confirm
 * button. It also marks that reason as selected in the reason adapter, then notifies the adapter
 * so the list redraws with the new selection.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.List;

 class CancelReasonClickListener implements AdapterView.OnItemClickListener

{

	/**
	 * Indexed directly by the clicked position and cast to String, so its order must match the
	 * rows shown.
	 */
	final List reasons;
	final TextView confirmButton;
	final ComplaintDetailActivity fragment;

	 CancelReasonClickListener(ComplaintDetailActivity fragment, List list, TextView confirmButton)

	{
		this.fragment=fragment;
		this.reasons = list;
		this.confirmButton = confirmButton;

	}





	@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)

	{

		/*@ 撤销原因列表点击事件 */

		fragment.cancelReason= ((String)this.reasons.get(i));

		confirmButton.setEnabled(true);

		confirmButton.setBackgroundResource(R.drawable.text_view_border);

		this.fragment.reasonAdapter.setSelectedReason(fragment.cancelReason);

		this.fragment.reasonAdapter.notifyDataSetChanged();

	}

}
