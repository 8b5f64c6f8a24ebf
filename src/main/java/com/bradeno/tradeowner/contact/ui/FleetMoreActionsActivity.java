/*
 * A menu screen with two buttons, add driver and group SMS, each wired to its own click listener
 * with this activity passed in. A touch that reaches the activity itself, rather than a button,
 * closes it.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.galdezo.chlogistics.phone.R;

public class FleetMoreActionsActivity extends Activity {

	private static final String MOTORCADE_ADD_URL = "view/sg_motorcadeAdd.html?finishpage=1";

	private View addDriverButton = null;
	private View groupSendSmsButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_top_right);
		addDriverButton = findViewById(R.id.add_driver);
		groupSendSmsButton = findViewById(R.id.group_send_sms);
		addDriverButton.setOnClickListener(new AddDriverClickListener(this));
		groupSendSmsButton.setOnClickListener(new GroupSendSmsClickListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs only for touches that no child view consumed, so it acts as dismiss on tapping
		// outside the buttons.
		finish();
		return true;
	}
}
