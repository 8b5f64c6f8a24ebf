/*
 * Routes taps in the message list. Header rows go to the fragment's header handler, while body
 * rows record the selected index, signal the handler and open the tapped message.
 */
package com.bradeno.square.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.entity.SquareMessageEntity;

class SquareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SquareMessageListFragment owner;
	final Adapter adapter;
	final Handler handler;

	SquareItemClickListener(SquareMessageListFragment owner, Adapter adapter, Handler handler) {
		this.owner = owner;
		this.adapter = adapter;
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored entirely whenever AppUtil.clickFilter() returns true.
		if (!AppUtil.clickFilter()) {
			if (position < owner.listView.getHeaderViewsCount()) {
				owner.onHeaderClick(view);
			} else {
				int index = position - owner.listView.getHeaderViewsCount();
				// With two headers, position 4 gives index 2, which is used only if the adapter
				// holds at least three items.
				if (index >= 0 && index < adapter.getCount()) {
					owner.selectedIndex = index;
					handler.sendEmptyMessage(12290);
					SquareMessageEntity message = (SquareMessageEntity) adapter
							.getItem(index);
					owner.openMessage(message);
				}
			}
		}
	}
}
