/*
 * A BaseAdapter over a list of strings. Each new row inflates select_goods_itemx once and caches
 * its title TextView in a SelectGoodsHolder set as the tag. Every bind sets the title to a width
 * of one third of the screen width minus 40 dp, and a height of 40 dp. getItem returns the same
 * string as getItemText.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DensityUtils;

import java.util.List;

public class SelectGoodsAdapter extends BaseAdapter {

	/**
	 * The list is stored as the same object passed to the constructor, so later changes to it show
	 * up in getCount and getItemText.
	 */
	private List<String> items = null;
	private Activity activity = null;
	private String selectedValue = null;

	@Override
	public Object getItem(int position) {
		return this.getItemText(position);
	}

	public SelectGoodsAdapter(Activity activity, List<String> titles) {
		this.items = titles;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public String getItemText(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View item, ViewGroup parent) {
		SelectGoodsHolder holder = null;
		if (item == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View someView = inflater.inflate(R.layout.select_goods_itemx, null);
			holder = new SelectGoodsHolder();
			holder.titleView = (TextView) someView.findViewById(R.id.tv_title);
			someView.setTag(holder);
			item = someView;
		} else {
			holder = (SelectGoodsHolder) item.getTag();
		}

		holder.titleView.setText(this.getItemText(position));
		// E.g. a 1080 px screen at density 3 gives (1080 - 120) / 3 = 320 px wide and 40 × 3 = 120
		// px high; the int cast drops any fraction.
		int width = (int)((DensityUtils.getScreenW(activity.getApplicationContext()) - 40* DensityUtils.getDensity(activity.getApplicationContext()))/3);
		int height = (int)(40* DensityUtils.getDensity(activity.getApplicationContext()));
		holder.titleView.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
		// Zero padding replaces any padding from the inflated layout, so the text fills the whole
		// computed box.
		holder.titleView.setPadding(0,0,0,0);
		return item;
	}

	/**
	 * 保存上次选中的值
	 */
	public void setSelectedValue(String value) {
		this.selectedValue = value;
	}

	protected Toast toast;

	/**
	 * Reuses one Toast: the first call creates it, and later calls only change its text and reset
	 * the short duration before showing it again.
	 */
	protected void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	public class SelectGoodsHolder{
		public TextView titleView;
	}
}
