/*
 * Subclasses Gson's TypeToken so the generic List<SquareTopicEntity> argument is kept and returned
 * by getType for deserialization.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareTopicEntity;

import java.util.List;

class TopicListTypeToken extends TypeToken<List<SquareTopicEntity>> {

	final TopicListParser parentTask;

	TopicListTypeToken(TopicListParser topicListParser) {
		super();
		this.parentTask = topicListParser;
	}
}
