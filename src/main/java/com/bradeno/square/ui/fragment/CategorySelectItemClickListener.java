/*
 * Handles a tap in the topic list by moving the adapter's selection to the tapped topic, redrawing
 * the list, and passing that topic to the fragment's listener if one is set.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.square.adapter.SelectableListAdapter.Selectable;

class CategorySelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CategorySelectFragment owner;

	CategorySelectItemClickListener(CategorySelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows shift positions: with one header, position 3 maps to adapter item 2.
		int index = position - owner.listView.getHeaderViewsCount();
		owner.adapter.setSelectedId(((Selectable) owner.adapter.getItem(index))
				.getId());
		owner.adapter.notifyDataSetChanged();
		if (owner.listener != null) {
			owner.listener.onTopicSelected((Selectable) owner.adapter
					.getItem(index));
		}
	}
}
