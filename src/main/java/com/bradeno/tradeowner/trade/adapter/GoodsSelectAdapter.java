/*
 * Lists goods names as plain text rows and highlights the row whose text equals selectedItem.
 * Views are cached in a holder kept as the row tag, and showToast reuses one Toast built on the
 * given activity.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

import java.util.List;

public class GoodsSelectAdapter extends BaseAdapter {

	private List<String> items = null;
	private Activity activity = null;
	private String selectedItem = null;
	
	public GoodsSelectAdapter(Activity activity, List<String> items) {
		this.items = items;
		this.activity = activity;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsSelectViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_goods_item, null);
			holder = new GoodsSelectViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (GoodsSelectViewHolder) convertView.getTag();
		}
		
		String item = items.get(position);
		holder.title.setText(item);
		
		View layView = convertView.findViewById(R.id.lay_view);
		// With no selection the background is not set, so a row keeps its inflated or last-set
		// background; with one, every row gets either the highlight colour or the normal selector.
		if(!TextUtils.isEmpty(selectedItem)){
			if(selectedItem.equals(items.get(position))){
				layView.setBackgroundResource(R.color.station_item_select);
			}else{
				layView.setBackgroundResource(R.drawable.btn_station_select);
			}
		}
		
		return convertView;
	}


	/**
	 * Only stores the value; the highlight moves on the next bind.
	 */
	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}



	protected Toast toast;

	/**
	 * Reusing one Toast replaces the shown text rather than queuing another message.
	 */
	protected void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	private static class GoodsSelectViewHolder {
		TextView title;
	}

}
