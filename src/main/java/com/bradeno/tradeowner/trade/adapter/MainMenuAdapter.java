/*
 * Binds home-menu rows from IndexedRecord items, putting each item's icon resource in the row
 * image and its label and tips in two text views.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.tradeowner.trade.entity.IndexedRecord;

import java.util.List;

/**
 * 首页菜单 适配器
 */
public class MainMenuAdapter extends BaseListAdapter<IndexedRecord> {

	public MainMenuAdapter(Context context, List<IndexedRecord> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.trade_fragment_main_item;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		// There is no null check here, so every position must hold a non-null item or the icon
		// lookup throws.
		IndexedRecord item = getItem(position);
		ImageView image = (ImageView) holder.findViewById(R.id.trade_delivery_item_img);
		TextView textView = (TextView) holder.findViewById(R.id.trade_delivery_item_label);
		TextView desc = (TextView) holder.findViewById(R.id.trade_delivery_item_label_tips);
		image.setImageResource(item.getIconRes());
		textView.setText(item.getLabel());
		desc.setText(item.getTips());
		return convertView;
	}

}
