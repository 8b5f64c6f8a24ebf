package com.bradeno.square.ui.fragment;

import com.google.gson.Gson;
import com.bradeno.square.entity.SquareMessageDetailEntity;

/**
 * Parses the post detail off the UI thread and hands it to DetailBindRunnable.
 */
class DetailParseTask implements Runnable {
	final SquareDetailFragment fragment;
	final String json;

	DetailParseTask(SquareDetailFragment fragment, String json) {
		this.fragment = fragment;
		this.json = json;
	}

	@Override
	public void run() {
		SquareMessageDetailEntity detail = new Gson().fromJson(json, SquareMessageDetailEntity.class);
		if (detail != null) {
			fragment.runOnUiThreadIfAttached(new DetailBindRunnable(fragment, detail));
		}
	}
}
