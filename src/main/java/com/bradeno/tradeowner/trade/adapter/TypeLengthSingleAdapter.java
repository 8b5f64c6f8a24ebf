/*
 * Shows goods type or size options as text cells in a grid, four cells across, with exactly one
 * cell highlighted. The cell at selectedPosition is drawn as a blue button with white text, and
 * every other cell gets the normal background and black text. Cell width and height come from the
 * screen width and density on every bind, and views are cached in a holder kept as the row tag.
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

public class TypeLengthSingleAdapter extends BaseAdapter {

	/** 货物类型和货物长宽高 ViewHolder **/
	public class TypeLengthSingleViewHolder {
		public TextView title;
	}

	private List<String> items = null;
	private Context context = null;
	private String selectedKey = null;
	/**
	 * -1 matches no position, so no cell is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	
	public TypeLengthSingleAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
		TypeLengthSingleViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_type_length_item, null);
			holder = new TypeLengthSingleViewHolder(); 
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (TypeLengthSingleViewHolder) convertView.getTag();
		}
		
		holder.title.setText(items.get(position));
		int screenW = DensityUtils.getScreenW(context.getApplicationContext());
		float density = DensityUtils.getDensity(context.getApplicationContext());
		// Width is a quarter of the screen width minus 50dp, and height is 40dp: at 1080 px and
		// density 3, (1080 − 150) / 4 gives 232 px wide and 120 px tall.
		holder.title.setLayoutParams(new RelativeLayout.LayoutParams((int)((screenW-50.0f*density)/4.0f), (int)(40.0f*density)));
		holder.title.setPadding(0, 0, 0, 0);
	
		// Both branches set background and text colour, so a recycled cell never keeps a highlight
		// from another position.
		if(selectedPosition == position){
			holder.title.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
			holder.title.setTextColor(Color.WHITE);
		} else {
			holder.title.setBackgroundResource(R.drawable.bg_gridview_select_item);
			holder.title.setTextColor(Color.BLACK);
		}

		return convertView;
	}

	public void setSelectedKey(String selectedKey) {
		this.selectedKey = selectedKey;
	}
	
	protected  Toast toast;
	/**
	 * Reuses a single Toast, so a new message replaces the shown text.
	 */
	protected  void showToast(String text) {
		if(toast == null){
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
}
