/*
 * Shows goods type or size options as a three-column grid in which up to three cells can be
 * highlighted at once. setSelectedPositions copies up to three positions into separate slots. Each
 * bind draws a cell as a blue button with white text when its position equals any slot, and
 * otherwise with the normal background and black text. Cell size is derived from the screen width
 * and density on every bind.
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

public class TypeLengthMultiAdapter extends BaseAdapter {

	public class TypeLengthMultiViewHolder {
		public TextView titleView;
	}
	
	private List<String> items = null;
	private Context context = null;
	private String selectedKey = null;
	private int selectedPosition = -1;
	
	/**
	 * Each slot starts at -1, which matches no position.
	 */
	private int firstSelected = -1;
	private int secondSelected = -1;
	private int thirdSelected = -1;
	
	public TypeLengthMultiAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}
	
	
	/**
	 * Only lists of one to three entries are read, and any other size changes nothing; a shorter
	 * list leaves the later slots at their earlier values, so [2] after [4, 5] keeps 5 in the
	 * second slot.
	 */
	public void setSelectedPositions(List<Integer> selectedPositions) {
		if(selectedPositions.size()==1){
			this.firstSelected = selectedPositions.get(0);
		}else if(selectedPositions.size()==2){
			this.firstSelected = selectedPositions.get(0);
			this.secondSelected = selectedPositions.get(1);
		}else if(selectedPositions.size()==3){
			this.firstSelected = selectedPositions.get(0);
			this.secondSelected = selectedPositions.get(1);
			this.thirdSelected = selectedPositions.get(2);
		}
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
		TypeLengthMultiViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_type_length_item, null);
			holder = new TypeLengthMultiViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (TypeLengthMultiViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(items.get(position));
		int screenW = DensityUtils.getScreenW(context.getApplicationContext());
		float density = DensityUtils.getDensity(context.getApplicationContext());
		// Width is a third of the screen width minus 40dp: at 1080 px and density 3, (1080 − 120)
		// / 3 gives 320 px wide and 120 px tall.
		holder.titleView.setLayoutParams(new RelativeLayout.LayoutParams((int)((screenW-40.0f*density)/3.0f), (int)(40.0f*density)));
		holder.titleView.setPadding(0, 0, 0, 0);
		
		if(selectedPosition == position){
			holder.titleView.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
			holder.titleView.setTextColor(Color.WHITE);
		} else {
			holder.titleView.setBackgroundResource(R.drawable.bg_gridview_select_item);
			holder.titleView.setTextColor(Color.BLACK);
		}
		
		// This check runs after the single-position one and sets background and text colour in
		// every branch, so it decides each cell's final look.
		if(firstSelected == position || secondSelected == position || thirdSelected == position){
			holder.titleView.setBackgroundResource(R.drawable.common_shape_blue_btn_normal);
			holder.titleView.setTextColor(Color.WHITE);
		} else {
			holder.titleView.setBackgroundResource(R.drawable.bg_gridview_select_item);
			holder.titleView.setTextColor(Color.BLACK);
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
