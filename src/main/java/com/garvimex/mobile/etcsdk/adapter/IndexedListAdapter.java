/*
 * Adapter for a sectioned list. Section boundaries come from the first character of each entry in
 * names, while row and header content come from the ConsumeRecord list at the same position. The
 * constructor and setData derive sectionPositions (the first index of each new leading character)
 * and sections (that character) from names. getPositionForSection, getSectionForPosition and
 * getHeaderId read these arrays for fast-scroll indexing and sticky headers. names and items must
 * line up by index, and names should be grouped by leading character, because a character that
 * comes back later starts a new section.
 */
package com.garvimex.mobile.etcsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garvimex.mobile.etcsdk.entity.ConsumeRecord;
import com.garvimex.mobile.etcsdk.weight.StickyHeaderAdapter;
import com.garvimex.mobile.res.app.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class IndexedListAdapter extends BaseAdapter implements SectionIndexer , StickyHeaderAdapter {

	private ArrayList<ConsumeRecord> items;
	
	private String[] names;

	private LayoutInflater inflater;

	/**
	 * Ascending start index of each section in names; after computation the first entry is 0.
	 */
	private int[] sectionPositions;

	/**
	 * sections[i] is the leading character of names[sectionPositions[i]].
	 */
	private Character[] sections;

	public IndexedListAdapter(Context context,ArrayList<ConsumeRecord> items, String[] names) {
		inflater = LayoutInflater.from(context);
		this.names = names;
		// Computed from names before items is assigned; neither helper reads items.
		sectionPositions = computeSectionPositions();
		sections = computeSectionLetters();
		this.items = items;
	}

	// Indexes where the first letter of the name changes
	private int[] computeSectionPositions() {
		ArrayList<Integer> positions = new ArrayList<Integer>();
		// names must be non-empty and its first entry must be non-empty, or charAt(0) throws.
		// Example: names A1, A2, B1, A3 give positions 0, 2, 3, because A starts a new section
		// again after B.
		char lastLetter = names[0].charAt(0);
		positions.add(0);
		for (int i = 1; i < names.length; i++) {
			if (names[i].charAt(0) != lastLetter) {
				lastLetter = names[i].charAt(0);
				positions.add(i);
			}
		}

		int[] ret = new int[positions.size()];
		for (int i = 0; i < positions.size(); i++) {
			ret[i] = positions.get(i);
		}
		return ret;
	}
	
	private Character[] computeSectionLetters() {
		Character[] ret = new Character[sectionPositions.length];
		for (int i = 0; i < sectionPositions.length; i++) {
			// For positions 0, 2, 3 from the example above, this gives A, B, A.
			ret[i] = names[sectionPositions[i]].charAt(0);
		}
		return ret;
	}

	@Override
	public int getCount() {
		// The row count follows names, so items needs at least as many entries for getView and
		// getHeaderView.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	class ItemViewHolder{
		private TextView nameView;
		private TextView priceView;
		private TextView timeView;
		private TextView addressView;
		private ImageView iconView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_consume_record, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.record_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.record_price);
			holder.timeView = (TextView)convertView.findViewById(R.id.record_time);
			holder.addressView = (TextView)convertView.findViewById(R.id.record_address);
			holder.iconView = (ImageView) convertView.findViewById(R.id.record_icon);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The pattern "#.00" always prints two decimals and drops a leading zero, e.g. 0.5 becomes
		// ".50" and 12.3 becomes "12.30".
		DecimalFormat df = new DecimalFormat("#.00");
		
		holder.nameView.setText(items.get(position).getDeviceId());
		holder.priceView.setText(df.format(Double.valueOf(items.get(position).getAppKey()))+"元");
		holder.timeView.setText(items.get(position).getTerminalNo());
		holder.addressView.setText(items.get(position).getTerminalType());

		// Hide the icon on the last row of each section
		holder.iconView.setVisibility(View.VISIBLE);
		// Visibility is reset to VISIBLE above because a recycled row may still be GONE. The loop
		// starts at 1 because sectionPositions[i] - 1 is the last row of section i - 1. With
		// positions 0, 2, 3, rows 1 and 2 hide the icon and row 3 keeps it, since no section start
		// follows it.
		for (int i = 1; i < sectionPositions.length; i++) {
			if (position == sectionPositions[i] - 1) {
				holder.iconView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	
	class ConsumeViewHolder{
		TextView titleView;
		public TextView consumeView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		ConsumeViewHolder holder = null;
		if (convertView == null) {
			holder = new ConsumeViewHolder();
			convertView = inflater.inflate(R.layout.item_consume_header, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.header_title);
			holder.consumeView = (TextView) convertView.findViewById(R.id.header_consume);
			convertView.setTag(holder);
		} else {
			holder = (ConsumeViewHolder) convertView.getTag();
		}

			if(position==0){
			
			holder.titleView.setText(items.get(position).getUserId());
		}else{
			
			holder.titleView.setText(items.get(position).getUserId());
		}
		DecimalFormat df = new DecimalFormat("#.00");
		holder.consumeView.setText("消费："+df.format(Double.valueOf(items.get(position).getVersion()))+"元");
		
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows share a header id exactly when their names share a leading character, e.g. "B1"
		// gives the char code of 'B', 66; this keeps header changes aligned with the boundaries
		// from computeSectionPositions.
		return names[position].subSequence(0, 1).charAt(0);
	}
	
	
	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped: with positions 0, 2, 3, section 5 returns 3 and
		// section -1 returns 0.
		if (section >= sectionPositions.length) {
			section = sectionPositions.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionPositions[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the last section whose start is at or before position. With 0, 2, 3: position 1
		// stops at i=1 and returns 0; position 2 stops at i=2 and returns 1; position 3 passes
		// every start and returns 2.
		for (int i = 0; i < sectionPositions.length; i++) {
			if (position < sectionPositions[i]) {
				return i - 1;
			}
		}
		return sectionPositions.length - 1;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}
	
	/**
	 * Empties names and both section arrays but leaves items untouched; getCount then returns 0,
	 * so no rows are drawn.
	 */
	public void clear() {
		names = new String[0];
		sectionPositions = new int[0];
		sections = new Character[0];
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces both data sources, then rebuilds the section arrays from the new names before
	 * notifying the list; data must be non-empty, as in the constructor.
	 */
	public void setData(String[] data,ArrayList<ConsumeRecord> mlist) {
		names = data;
		items = mlist;
		sectionPositions = computeSectionPositions();
		sections = computeSectionLetters();
		notifyDataSetChanged();
	}

}
