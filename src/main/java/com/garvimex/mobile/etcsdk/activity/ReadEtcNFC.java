/*
 * Activity that shows the NFC read layout under a title bar and passes clicks on the status text
 * to a ReadClickListener bound to this activity.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.garvimex.mobile.resource.sdk.R;

public class ReadEtcNFC extends BaseReadEtc {
	private TextView statusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.read_nfc);
		super.onCreate(savedInstanceState);
		setupTitleBar(true, false, true, "", R.drawable.bt_selector_bg, 0, 0,
				1);

		statusView = (TextView) findViewById(R.id.nfcMessage);

		statusView.setOnClickListener(new ReadClickListener(this));

	}

}
