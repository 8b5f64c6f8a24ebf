/*
 * Adapts a list of strings into grid cells a third of the screen wide and highlights chosen cells
 * with a blue background and white text. The selectedIndex check is applied first. The check
 * against firstSelected and secondSelected, set through setSelectedIndexes, then sets background
 * and color again, so that second check decides what each cell finally shows.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class SelectTypeAdapter extends BaseAdapter {
	protected Toast toast;
	private List<String> items = null;
	private Context context = null;
	private String label = null;

	/**
	 * -1 matches no position, so no cell is highlighted until an index is set.
	 */
	private int selectedIndex = -1;
	private int firstSelected = -1;
	private int secondSelected = -1;

	public SelectTypeAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * A list of size 1 sets the first highlight and keeps any earlier second one; size 2 sets
	 * both. Any other size changes nothing, and a null list throws.
	 */
	public void setSelectedIndexes(List<Integer> sllist) {
		if(sllist.size()==1){
			this.firstSelected = sllist.get(0);
		}else if(sllist.size()==2){
			this.firstSelected = sllist.get(0);
			this.secondSelected = sllist.get(1);
		}
		}
	public void setSelectedIndex(int position) {
		this.selectedIndex = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.select_type_length_item, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position));
		// Width is the screen width minus 40 density units, divided by three; height is 40 density
		// units. E.g. a 1080px screen at density 3 gives (1080 − 120) / 3 = 320px wide and 120px
		// tall.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) ((DensityUtils.getScreenW(context.getApplicationContext()) - DensityUtils
						.getDensity(context.getApplicationContext()) * 40) / 3f),
				(int) (DensityUtils.getDensity(context.getApplicationContext()) * 40));
		holder.titleView.setLayoutParams(params);
		holder.titleView.setPadding(0, 0, 0, 0);
		if (selectedIndex == position) {
			holder.titleView
					.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
			holder.titleView.setTextColor(Color.WHITE);
		} else {
			holder.titleView
					.setBackgroundResource(R.drawable.bg_gridview_select_item);
			holder.titleView.setTextColor(Color.BLACK);
		}
		if (firstSelected == position||secondSelected == position) {
			holder.titleView
					.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
			holder.titleView.setTextColor(Color.WHITE);
		} else {
			holder.titleView
					.setBackgroundResource(R.drawable.bg_gridview_select_item);
			holder.titleView.setTextColor(Color.BLACK);
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView titleView;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Show toast.
	 * 
	 * @param value
	 *            the text to show
	 */
	protected void showToast(String value) {

		// One Toast is kept, and later calls replace its text and duration instead of creating a
		// new one.
		if (toast == null) {
			toast = Toast.makeText(context, value, Toast.LENGTH_SHORT);
		} else {
			toast.setText(value);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

}
