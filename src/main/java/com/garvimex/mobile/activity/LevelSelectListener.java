/*
 * Handles a tap in the plate-colour list dialog: it shows the chosen label on the owning activity,
 * stores the code and closes the dialog.
 */
package com.garvimex.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.widget.ListChoiceDialog;

class LevelSelectListener implements AdapterView.OnItemClickListener {
	
	
	final OpenCardEtcActivity owner;
	private final ListChoiceDialog dialog;

	LevelSelectListener(OpenCardEtcActivity owner, ListChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.plateColorText.setText(owner.plateColorOptions[position]);
		// Unlike the type lists, this code is zero-based: position 0 is stored as "0".
		owner.plateColorValue = position + "";

		dialog.dismiss();
	}
}
