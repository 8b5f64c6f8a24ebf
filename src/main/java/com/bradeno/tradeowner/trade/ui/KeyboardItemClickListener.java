package com.bradeno.tradeowner.trade.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A key press adds one entry to digits and shows the whole input.
 */
class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
	final KeyboardActivity activity;

	KeyboardItemClickListener(KeyboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.digits.add((String) parent.getItemAtPosition(position));
		String text = "";
		for (int i = 0; i < activity.digits.size(); i++) {
			text = text + activity.digits.get(i);
		}
		activity.contentText.setText(text);
	}
}
