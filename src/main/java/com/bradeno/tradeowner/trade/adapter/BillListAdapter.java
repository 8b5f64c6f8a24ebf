/*
 * List adapter for choosing bills in a batch send. Each row shows a route, goods text, take date
 * and an amount box that is editable only while the row is checked. Checked items live in a map
 * keyed by trade id that outlives row recycling. The BillCheckListener built on each bind, and its
 * watcher and touch listener, change that map, currentItem and item amounts, and pass
 * getTotalAmount to the AmountListener. Callers read the selection through getCheckedItems,
 * hasEmptyAmount and getAmountParams.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;
import com.bradeno.tradeowner.trade.interf.AmountListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 批量发单，运单选择 适配器
 */
public class BillListAdapter extends BaseListAdapter<BatchBillItemBean> {

	/**
	 * The item held by the amount box most recently clicked or touched. The package's listeners
	 * write it and compare it with their own item to decide focus.
	 */
	BatchBillItemBean currentItem;
	/**
	 * Receives the new total after a row is unchecked or an amount passes validation; it may be
	 * null.
	 */
	AmountListener listener;

	public void setOnAmountChangedListener(AmountListener listener) {
		this.listener = listener;
	}

	public BillListAdapter(Context context, List<BatchBillItemBean> list) {
		super(context, list);
		// getSystemService can return null, so the listeners check this field before showing the
		// keyboard.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * One entry per trade id; HashMap accepts a null key, so all items with a null id share one
	 * entry.
	 */
	Map<String, BatchBillItemBean> checkedItems = new HashMap<>();

	@Override
	public int getLayoutId() {
		return R.layout.trade_driverbilllist_item;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		return bindView(position, convertView, holder);
	}

	InputMethodManager inputMethodManager;

	/**
	 * Runs on every bind, including recycled views. It re-tags the amount box, replaces the row
	 * click listener, and restores the icon and enabled state from checkedItems rather than from
	 * the view.
	 */
	public View bindView(int position, View convertView, ViewHolder holder) {
		final ImageView icon = (ImageView) holder.findViewById(R.id.billlist_item_iv_checkedicon);
		TextView linename = (TextView) holder.findViewById(R.id.billlist_item_tv_linename);
		TextView description = (TextView) holder.findViewById(R.id.billlist_item_tv_goodsource);
		TextView time = (TextView) holder.findViewById(R.id.billlist_item_tv_time);
		final EditText amount = (EditText) holder.findViewById(R.id.billlist_item_et_amount);

		BatchBillItemBean bean = getItem(position);
		// The tag is set even when bean is null. The watcher and touch listener read it to learn
		// which item the box holds.
		amount.setTag(bean);
		if (bean != null) {
			linename.setText(formatRoute(bean));
			description.setText(bean.getGoodsinfo());
			time.setText(DateAction.getDateFinal(AppUtil.strToLong(bean.getTakedate().getTime()), true));
			// On a recycled box this runs the watcher already attached. Since the tag was just
			// set, the watcher writes the text back to this bean (a null amount becomes empty
			// text) and reports a total.
			amount.setText(bean.getAmount());

			convertView.setOnClickListener(new BillCheckListener(this, amount, bean, icon, convertView));

			BatchBillItemBean obj = checkedItems.get(bean.getTradeid());
			if (obj != null) {
				icon.setImageResource(R.drawable.trade_radio_checked);
				amount.setEnabled(true);
			} else {
				icon.setImageResource(R.drawable.trade_radio_unchecked);
				amount.setEnabled(false);
			}
		}

		return convertView;
	}

	/**
	 * Null or empty parts become empty strings. For example, from city A, no from region, to city
	 * B and to region C give "A — BC"; with every part empty the result is " — ".
	 */
	private String formatRoute(BatchBillItemBean bean) {
		String fromcity = bean.getFromcity();
		String fromregion = bean.getFromregion();
		String tocity = bean.getTocity();
		String toregion = bean.getToregion();

		String mFromCity = TextUtils.isEmpty(fromcity) ? "" : fromcity;
		String mFromRegion = TextUtils.isEmpty(fromregion) ? "" : fromregion;
		String mToCity = TextUtils.isEmpty(tocity) ? "" : tocity;
		String mToRegion = TextUtils.isEmpty(toregion) ? "" : toregion;

		String route = TextUtils.isEmpty(mFromRegion) ? mFromCity + " — " : mFromCity + mFromRegion + " — ";
		route = TextUtils.isEmpty(mToCity) ? route : route + mToCity;
		route = TextUtils.isEmpty(mToRegion) ? route : route + mToRegion;

		return route;
	}

	/**
	 * Shared list that getCheckedItems clears and refills on every call, so an earlier returned
	 * reference changes too.
	 */
	private ArrayList<BatchBillItemBean> checkedList = new ArrayList<>();

	/**
	 * Order follows HashMap iteration, not list position.
	 */
	public ArrayList<BatchBillItemBean> getCheckedItems() {
		checkedList.clear();
		Set<Map.Entry<String, BatchBillItemBean>> entrySet = checkedItems.entrySet();
		for (Map.Entry<String, BatchBillItemBean> entry : entrySet) {
			checkedList.add(entry.getValue());
		}
		return checkedList;
	}

	/**
	 * Adds up the checked amounts, skipping empty ones and the -1 error value. For example, 100,
	 * an empty amount and 250.5 give 350.5.
	 */
	public double getTotalAmount() {
		double totalAmount = 0;
		ArrayList<BatchBillItemBean> list = getCheckedItems();
		if (list != null && list.size() > 0) {
			for (BatchBillItemBean bean : list) {
				String amount = bean.getAmount();
				// 为空不计算
				if (!TextUtils.isEmpty(amount)) {
					double d = AppUtil.strToDouble(amount);
					// -1 代表解析错误
					if (d != -1) {
						totalAmount += d;
					}
				}
			}
		}

		return totalAmount == -1 ? 0 : totalAmount;
	}

	/**
	 * True as soon as one checked item has a null or empty amount; false when nothing is checked.
	 */
	public boolean hasEmptyAmount() {
		boolean hasEmpty = false;
		ArrayList<BatchBillItemBean> list = getCheckedItems();
		if (list != null && list.size() > 0) {
			for (BatchBillItemBean bean : list) {
				String amount = bean.getAmount();
				// 为空
				if (TextUtils.isEmpty(amount)) {
					hasEmpty = true;
					break;
				}
			}
		}

		return hasEmpty;
	}

	/**
	 * Joins each checked item that has a trade id, trade number and amount as id-number-amount,
	 * separated by commas, in map order. For example, t1/n1/100 and t2/n2/200 give
	 * "t1-n1-100,t2-n2-200". Items missing a field are skipped, and no items give an empty string.
	 */
	public String getAmountParams() {
		String amountParams = "";
		ArrayList<BatchBillItemBean> list = getCheckedItems();
		for (BatchBillItemBean bean : list) {
			if (bean != null) {
				String tradeid = bean.getTradeid();
				String tradenumber = bean.getTradenumber();
				String amount = bean.getAmount();
				if (!TextUtils.isEmpty(tradeid) && !TextUtils.isEmpty(tradenumber) && !TextUtils.isEmpty(amount)) {
					amountParams += tradeid + "-" + tradenumber + "-" + amount + ",";
				}
			}
		}
		// Removes the comma left after the last entry.
		if (amountParams.endsWith(",")) {
			amountParams = amountParams.substring(0, amountParams.length() - 1);
		}

		return amountParams;
	}

}
