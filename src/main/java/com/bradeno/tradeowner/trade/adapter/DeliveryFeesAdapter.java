/*
 * Shows delivery-fee vouchers in a list whose row recycling and holder come from BaseListAdapter;
 * this class only fills in a row. A row shows the validity end date, then either a fixed amount in
 * yuan or a discount rate, each split into a large whole part and a small fractional part. An
 * arrow marks the voucher whose id equals selectedVoucherId, which callers set and read back.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;

import java.util.List;

public class DeliveryFeesAdapter extends BaseListAdapter<DeliveryFeesItemBean> {

	/**
	 * Starts at "-1"; the arrow shows only on a row whose voucher id equals this value, and an
	 * empty value hides it on every row.
	 */
	private String selectedVoucherId = "-1";//券的ID。

	public DeliveryFeesAdapter(Context context, List<DeliveryFeesItemBean> list) {
		super(context, list);
	}
	
	public String getSelectedVoucherId() {
		return selectedVoucherId;
	}

	public void setSelectedVoucherId(String selectedVoucherId) {
		this.selectedVoucherId = selectedVoucherId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_trade_deliveryfees_item;
	}

	@Override
	public View getView(int position, View convertView,
			BaseListAdapter<DeliveryFeesItemBean>.ViewHolder holder) {
		return bindView(position, convertView, holder);
	}

	public View bindView(int position, View convertView, ViewHolder holder) {
		TextView txtFeesAmount = holder.findView(R.id.txt_fees_amount);
		TextView txtFeesAmountName = holder
				.findView(R.id.txt_fees_amount_indicator);
		TextView txtFeesDescription = holder.findView(R.id.txt_fees_description);
		TextView txtFeesAmountValidity = holder
				.findView(R.id.txt_fees_amount_expire);
		ImageView btnFeesArr = holder.findView(R.id.btn_fees_arraw);
		DeliveryFeesItemBean bean = getItem(position);
		double disCountTemp;
		if (null != bean) {
			// The last three characters of the end date are cut off; an end date shorter than
			// three characters makes substring throw.
			txtFeesAmountValidity.setText("有效期至："
					+ bean.getValidateDateStrEnd().substring(0,
							bean.getValidateDateStrEnd().length() - 3));
			String type = bean.getType();
			if ("Fixed".equals(type)) {
				txtFeesDescription.setText(bean.getVoucherName());
				String amount = bean.getAmount();
				// A fixed amount such as "12.50" shows "12" large and ".50元" small, while "30"
				// shows "30" and "元".
				if (amount.contains(".")) {
					String[] amountSplit = amount.split("\\.");
					txtFeesAmount.setText(amountSplit[0]);
					txtFeesAmountName.setText("." + amountSplit[1] + "元");
				} else {
					txtFeesAmount.setText(amount);
					txtFeesAmountName.setText("元");
				}
			} else if ("Discount".equals(type)) {
				txtFeesDescription.setText(bean.getMaxAmountDesc());// 添加金额描述。
				// The discount is divided by ten: "85" gives 8.5, shown as "8" and ".5折". A
				// double's string form keeps a dot for whole values, so "90" gives "9" and ".0折".
				disCountTemp = Double.parseDouble(bean.getDiscount()) / 10;
				String disCount = disCountTemp + "";
				if (disCount.contains(".")) {
					String[] amountSplit = disCount.split("\\.");
					txtFeesAmount.setText(amountSplit[0]);
					txtFeesAmountName.setText("." + amountSplit[1] + "折");
				} else {
					txtFeesAmount.setText(Double.parseDouble(bean.getDiscount())
							/ 10 + "");
					txtFeesAmountName.setText("折");
				}
			}

			// Visibility is set in every branch so a recycled row never keeps the arrow state of
			// the voucher it showed before.
			if (!TextUtils.isEmpty(selectedVoucherId)) {
				if (selectedVoucherId.equals(bean.getVoucherId())) {
					btnFeesArr.setVisibility(View.VISIBLE);
				} else {
					btnFeesArr.setVisibility(View.INVISIBLE);
				}
			} else {
				btnFeesArr.setVisibility(View.INVISIBLE);
			}

		}
		return convertView;
	}

}
