/*
 * List adapter that draws one row for each entry in three parallel arrays of titles, icon resource
 * ids and subtitles, all indexed by the same position. The row count comes from the names array
 * alone, so the icons and descriptions arrays need at least as many entries. Rows reuse recycled
 * views through a holder kept in the view tag.
 */
package com.garvimex.mobile.etcsdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.mobile.res.app.R;

public class IconTextAdapter extends BaseAdapter {
	
	private String[] names = new String[0];
	
	private int[] icons = new int[0];
	
	private String[] descriptions = new String[0];
	
	private Activity activity;
	
	public IconTextAdapter(String[] names,int[] icons,Activity activity,String[] descriptions) {
		super();
		this.names = names;
		this.icons = icons;
		this.descriptions = descriptions;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed; callers look up row data by position in their own arrays.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder = null;
		if (convertView == null) {
			holder = new IconViewHolder();
			// Inflated without a parent, so the layout params on the root of item_icon_text are
			// not applied.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_icon_text, null);
			holder.icon=(ImageView)convertView.findViewById(R.id.item_icon);
			holder.title=(TextView)convertView.findViewById(R.id.item_title);
			holder.subtitle=(TextView)convertView.findViewById(R.id.item_subtitle);
			// The holder kept in the tag lets a recycled row skip findViewById on later use.
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder)convertView.getTag();
		}
		holder.title.setText(names[position]);
		holder.subtitle.setText(descriptions[position]);
		holder.icon.setImageResource(icons[position]);
		return convertView;
	}

	class IconViewHolder{
		ImageView icon;
		TextView title;
		TextView subtitle;
	}
	
}
