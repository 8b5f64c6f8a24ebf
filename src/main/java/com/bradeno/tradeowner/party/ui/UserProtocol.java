/*
 * Shows the user agreement from a local HTML page through the BaseWebViewActivity base, under a
 * black title and a back button that closes the activity.
 */
package com.bradeno.tradeowner.party.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.data.FileUtils;

public class UserProtocol extends BaseWebViewActivity implements
		android.view.View.OnClickListener {
	private RelativeLayout rootLayout;
	private final static String Protocol_URL = FileUtils.getBasePath()
			+ "view/p_userprotocol.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up the back button and title in it.
		setContentView(R.layout.webview1);
		setWebView("file:///" + Protocol_URL);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		}
	}

	private void initViews() {
		btnBack = (Button) this.findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.register_userprotocol));
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.setVisibility(View.VISIBLE);
	}
}
