/*
 * Handles a tap in the car business-type list dialog: it shows the chosen label on the owning
 * activity, stores a one-based code and closes the dialog.
 */
package com.garvimex.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.widget.ListChoiceDialog;

class IndexSelectListener implements AdapterView.OnItemClickListener {
	
	
	final OpenCardEtcActivity owner;
	private final ListChoiceDialog dialog;

	IndexSelectListener(OpenCardEtcActivity owner, ListChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.carBusiTypeText.setText(owner.carBusiTypeOptions[position]);
		// One-based: position 0 becomes "1" and position 4 becomes "5".
		owner.carBusiTypeValue = (position + 1) + "";

		dialog.dismiss();
	}
}
