/*
 * Parses a JSON array into the shared static topicList with Gson, using TopicListTypeToken to
 * supply the List<SquareTopicEntity> type. When the result has entries, the first one becomes the
 * fragment's default topicId and topicName; a null or empty result leaves both unchanged.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.Gson;

class TopicListParser implements Runnable {
	final SquareMessageSendFragment fragment;
	final String json;

	TopicListParser(SquareMessageSendFragment fragment, String json) {
		super();
		this.fragment = fragment;
		this.json = json;
	}

	@Override
	public void run() {

		synchronized (SquareMessageSendFragment.topicList) {
			SquareMessageSendFragment.topicList = new Gson().fromJson(json,
					new TopicListTypeToken(this).getType());
			if (SquareMessageSendFragment.topicList != null
					&& SquareMessageSendFragment.topicList.size() > 0) {
				fragment.topicId = SquareMessageSendFragment.topicList.get(0).getTopicid();
				fragment.topicName = SquareMessageSendFragment.topicList.get(0).getTopicname();
			}
		}
	}
}
