/*
 * Shows the user agreement by loading a local HTML file under the storage root path into the
 * inherited web view. The header holds a title and a back button that closes the screen.
 */
package tf56.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import tf56.util.StorageUtils;

public class UserProtocol extends BaseWebViewActivity implements
		OnClickListener {

	private static final String protocolUrl = StorageUtils.getRootPath()
			+ "view/p_userprotocol.html";
	private RelativeLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		setContentView(R.layout.webview1);
		setWebView("file:///" + protocolUrl);
		initViews();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		}
	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.back);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.register_userprotocol));
		tvTitle.setTextColor(Color.BLACK);
		tvTitle.setVisibility(View.VISIBLE);
	}
}
