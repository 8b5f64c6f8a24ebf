/*
 * SquareMessageListFragment with a three-button tab strip that sets the list keyword to "1", "2"
 * or "3" and reloads. Setup fixes sortType and keyword before the first refresh. A tab click
 * recolors the buttons, then switches the keyword and refreshes. onMessage adds handling for the
 * empty state, loaded results, installing a MessageUpdateListener and rebinding messageList. While
 * the fragment is visible it registers a ReloadCallback with PublishUtil.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradeno.resource.R;
import com.bradeno.square.common.AppGlobals;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtil;

import java.util.List;

public class SquareTabFragment extends SquareMessageListFragment implements
		View.OnClickListener {
	
	protected Button tabFirst;
	protected Button tabSecond;
	protected Button tabThird;
	protected LinearLayout tabLayot;

	/**
	 * Built only after the buttons are looked up, so it holds no nulls; updateTabTextColor
	 * iterates over it.
	 */
	private Button[] tabs;

	/**
	 * Holds the view id of the last clicked tab, not an index.
	 */
	private int mCurrentPos = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tabLayot = (LinearLayout) rootView.findViewById(R.id.tab_layout);
		tabFirst = (Button) rootView.findViewById(R.id.tab_first);
		tabSecond = (Button) rootView.findViewById(R.id.tab_second);
		tabThird = (Button) rootView.findViewById(R.id.tab_third);

		tabs = new Button[] { tabFirst, tabSecond, tabThird };

		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);

		tabLayot.setVisibility(View.VISIBLE);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int mDense = (int) getResources().getDimension(R.dimen.divider_height);
		listView.setDividerHeight(mDense);
		listView.setAdapter(adapter);
		setItemClickListener(handler, adapter);

		// The first load uses keyword "1", which matches the first tab.
		sortType = 10;
		keyword = "1";
		refresh();
		setRefreshListener();
	}

	@Override
	protected void onMessage(Message msg) {
		// The base class handles the message first, and the codes below are handled on top of
		// that.
		super.onMessage(msg);
		switch (msg.what) {
		case 3:
			showEmptyState();
			break;
		case 4097:
			showLoading();
			int flag = msg.arg1;
			String result = (String) msg.obj;
			// arg1 1 means obj is a result string to load, and 0 shows the empty state; any other
			// value only shows loading.
			if (flag == 1) {
				onMessagesLoaded(result);
			} else if (flag == 0) {
				showEmptyState();
			}
			break;
		case 12290:
			// Each 12290 replaces the global listener with a new one bound to this fragment.
			AppGlobals.config = new MessageUpdateListener(this);
			break;
		case 12291:
			@SuppressWarnings("unchecked")
			List<SquareMessageEntity> list = (List<SquareMessageEntity>) msg.obj;
			// A null list keeps the current messageList, but the adapter is still given
			// the data again.
			if (list != null) {
				messageList = list;
			}
			adapter.setData(messageList);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Registers under SquareMainFragment's class name while shown, and puts null under that
		// same key when hidden.
		if (!hidden) {
			PublishUtil.putCallback(SquareMainFragment.class.getName(),
					new ReloadCallback(this));
		} else {
			PublishUtil.putCallback(SquareMainFragment.class.getName(),
					null);
		}
	}

	/**
	 * The button whose id equals id turns white, and every other button takes color CA3A3A3.
	 */
	private void updateTabTextColor(int id, Button... buttons) {
		mCurrentPos = id;
		for (Button view : buttons) {
			if (view.getId() == mCurrentPos) {
				view.setTextColor(getResources().getColor(R.color.white));
			} else {
				view.setTextColor(getResources().getColor(R.color.CA3A3A3));
			}
		}
	}

	/**
	 * An id that matches no tab leaves the keyword and backgrounds unchanged, but refresh still
	 * runs.
	 */
	private void selectTab(int id) {
		if (tabFirst.getId() == id) {
			keyword = "1";
			tabFirst.setBackgroundResource(R.drawable.ic_circle_select);
			tabSecond.setBackgroundResource(R.drawable.ic_circle_unselect);
			tabThird.setBackgroundResource(R.drawable.ic_right_unselect);
		} else if (tabSecond.getId() == id) {
			keyword = "2";
			tabFirst.setBackgroundResource(R.drawable.ic_circle_select_left);
			tabSecond.setBackgroundResource(R.drawable.ic_circle_select_right);
			tabThird.setBackgroundResource(R.drawable.ic_right_unselect);
		} else if (tabThird.getId() == id) {
			keyword = "3";
			tabFirst.setBackgroundResource(R.drawable.ic_circle_select_left);
			tabSecond.setBackgroundResource(R.drawable.ic_circle_unselect);
			tabThird.setBackgroundResource(R.drawable.ic_right_select);
		}
		refresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		updateTabTextColor(id, tabs);
		selectTab(id);
	}

}
