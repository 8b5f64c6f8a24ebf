/*
 * Handles a tap in the car-colour list dialog: it shows the chosen label, stores a colour code on
 * the owning activity and closes the dialog.
 */
package com.garvimex.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.widget.ListChoiceDialog;

class OptionSelectListener implements AdapterView.OnItemClickListener {
	
	
	final OpenCardEtcActivity owner;
	private final ListChoiceDialog dialog;

	OptionSelectListener(OpenCardEtcActivity owner, ListChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.carColorText.setText(owner.carColorOptions[position]);
		// The last option always maps to "255" and the others to their zero-based position. With
		// five options, position 4 gives "255" and position 3 gives "3".
		if (position == owner.carColorOptions.length - 1) {
			owner.carColorValue = "255";
		} else {
			owner.carColorValue = position + "";
		}

		dialog.dismiss();
	}
}
