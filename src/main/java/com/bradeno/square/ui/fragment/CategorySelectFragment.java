/*
 * Shows a single-choice list of square topics copied from the static
 * SquareMessageSendFragment.topicList and reports the picked topic to a listener. A caller sets
 * the current selection by name and the listener before the view is built. onCreateView inflates
 * the list, and onViewCreated fills the adapter and marks the preselected entry.
 * CategorySelectItemClickListener then handles taps through the package-visible adapter, listView
 * and listener fields.
 */
package com.bradeno.square.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradeno.res.R;
import com.bradeno.square.adapter.SelectableListAdapter;
import com.bradeno.square.adapter.SelectableListAdapter.Selectable;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.entity.SquareTopicEntity;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectFragment extends BaseFragment {

	private View rootView;
	SelectableListAdapter adapter;
	ListView listView;
	private LayoutInflater inflater;
	private List<TopicItem> topics = new ArrayList<TopicItem>() {
		private static final long serialVersionUID = 1L;
	};
	/**
	 * This is matched against TopicItem.getId, which returns the topic name, so it must hold a
	 * name rather than an id; only onViewCreated reads it.
	 */
	private String selectedTopic;
	OnTopicSelectListener listener;

	public interface OnTopicSelectListener {
		void onTopicSelected(Selectable topic);
	}

	public void setOnTopicSelectListener(OnTopicSelectListener listener) {
		this.listener = listener;
	}

	public void setSelectedTopic(String name) {
		selectedTopic = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(R.layout.fragment_category_select, container, false);
		listView = (ListView) rootView.findViewById(R.id.lv_category);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new SelectableListAdapter(getActivity());
		// Cleared first so that recreating the view does not append the topics a second time.
		topics.clear();
		// Iterates while holding the shared list's own monitor, matching any writer that
		// synchronizes on it.
		synchronized (SquareMessageSendFragment.topicList) {
			for (SquareTopicEntity entity : SquareMessageSendFragment.topicList) {
				// 编号为"5"的话题不可选
				if (null==entity.getTopicid() || !entity.getTopicid().equals("5") ) {
					topics.add(new TopicItem(entity.getTopicname(), entity
							.getTopicid(), entity.getDescription()));
				}
			}
		}
		adapter.setItems(topics);
		adapter.setSelectedId(selectedTopic);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategorySelectItemClickListener(this));
	}

	private class TopicItem implements Selectable {
		private String topicName = "";
		private String topicId = "";
		private String description;

		public TopicItem(String topicName, String topicId, String description) {
			this.topicName = topicName;
			this.topicId = topicId;
			this.description = description;
		}

		/**
		 * Returns the name, not topicId, as the selection key that the adapter compares with the
		 * value passed to setSelectedId.
		 */
		@Override
		public String getId() {
			return topicName;
		}

		@Override
		public String getSubtitle() {
			return topicId;
		}

		@Override
		public String getTitle() {
			return description;
		}
	}

}
