/*
 * On a topic pick, closes the dialog, copies that topic's id and name into the fragment, posts
 * 8709 and then runs checkContent; position indexes topicList directly.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final SquareMessageSendFragment fragment;

	TopicItemClickListener(SquareMessageSendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.topicDialog.dismiss();
		fragment.topicId = fragment.topicList.get(position).getTopicid();
		fragment.topicName = fragment.topicList.get(position).getTopicname();
		fragment.handler.sendEmptyMessage(8709);
		fragment.checkContent();
	}
}
