/*
 * ActionListener that keeps SquareTabFragment's messageList in step with changes made elsewhere,
 * matched by dynamics id. Both callbacks act only while the activity exists and is not finishing
 * and selectedIndex is above -1. Both then post 12291, which SquareTabFragment.onMessage uses to
 * rebind the adapter.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.navigation.ActionListener;

import java.util.ArrayList;
import java.util.List;

class MessageUpdateListener implements ActionListener {

	final SquareTabFragment fragment;
	List<SquareMessageEntity> messages;

	MessageUpdateListener(SquareTabFragment fragment) {
		super();
		this.fragment = fragment;
		messages = new ArrayList<SquareMessageEntity>();
	}

	@Override
	public void onActionWithId(String id, String countId, Integer flag) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
				&& fragment.selectedIndex > -1) {
			outer: for (SquareMessageEntity msg : fragment.messageList) {
				String sqId = msg.getDynamicsid();
				if (!TextUtils.isEmpty(sqId) && sqId.equals(id)) {
					// Only the first matching message is updated. A null countId leaves the praise
					// count alone, and a flag of -1 or less leaves the discuss count alone; flag 5
					// sets it to "5". flag must not be null, because the comparison unboxes it.
					if (countId != null) {
						msg.setPraisecount(countId);
					}
					if (flag > -1) {
						msg.setDiscusscount("" + flag);
					}
					break outer;
				}
			}
			// The message is sent without a list, so the tab keeps its messageList and only passes
			// it to the adapter again.
			fragment.handler.sendEmptyMessage(12291);
		}
	}

	@Override
	public void onAction(String id) {
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()
				&& fragment.selectedIndex > -1) {
			// A fresh list is built on each call because the sent list becomes the tab's
			// messageList and must not be changed by a later call.
			messages = new ArrayList<SquareMessageEntity>();
			// Collects every message except those with this id; 12291 then installs the result.
			outer: for (SquareMessageEntity msg : fragment.messageList) {
				String sqId = msg.getDynamicsid();
				if (!TextUtils.isEmpty(sqId) && sqId.equals(id)) {
					// The loop uses continue, not break, so every message with this id is dropped,
					// not just the first.
					continue outer;
				}
				messages.add(msg);
			}
			Message msg = Message.obtain();
			msg.obj = messages;
			msg.what = 12291;
			fragment.handler.sendMessage(msg);
		}
	}
}
