/*
 * Handles a tap in the car-model list dialog: it shows the chosen label, stores a model code on
 * the owning activity and closes the dialog.
 */
package com.garvimex.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.widget.ListChoiceDialog;

class PrefixSelectListener implements AdapterView.OnItemClickListener {
	
	
	final OpenCardEtcActivity owner;
	private final ListChoiceDialog dialog;

	PrefixSelectListener(OpenCardEtcActivity owner, ListChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.carModelText.setText(owner.carModelOptions[position]);
		if (position > -1 && position < 4) {
			owner.carModelValue = String.format("", position + 1);
		} else {
			// From position 4 on, the code is "1" followed by position minus 3, so 4 gives "11", 6
			// gives "13" and 13 gives "110".
			owner.carModelValue = ("1" + (position - 3));
		}

		dialog.dismiss();
	}
}
