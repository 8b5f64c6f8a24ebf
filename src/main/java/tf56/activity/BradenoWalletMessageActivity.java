/*
 * Shows one category of stored messages, chosen by the "type" intent extra, and reloads them from
 * the local database each time the screen resumes. onCreate sets up the header and list listeners
 * once. onResume calls loadMessages, which picks the title and category, refills the shared
 * messages list and installs a fresh adapter. Tapping a row marks it read in the database and in
 * the adapter, then either opens its link in ExternalHtmlActivity or clears the row's select mode.
 */
package tf56.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;
import java.util.List;

import tf56.adapter.WalletMessageAdapter;
import tf56.util.UserSession;
import tf56.domain.AppConfig;
import tf56.domain.ChatMessage;
import tf56.db.DbHelper;

public class BradenoWalletMessageActivity extends BaseActivity implements
		OnClickListener {

	private Context context;

	private ListView messageList;
	/**
	 * Shared list handed to each new adapter; loadMessages clears and refills it, so the click
	 * listener's position indexes the rows currently shown.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	WalletMessageAdapter adapter;
	AlertDialog confirmDialog;

	/**
	 * Set from the "type" extra in loadMessages: 9 is wallet, 2 is trade, 0 is system, and any
	 * other value falls to focus.
	 */
	int messageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;

		setContentView(R.layout.bradeno_message_wallet);

		context = this;

		// Only views and listeners are prepared here; the list stays empty until onResume loads
		// data.
		initViews();

	}

	private void initViews() {
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);

		tvTitle = (TextView) findViewById(R.id.textview_title);
		// 设置消息类型的title
		tvTitle.setText(getResources().getString(
				R.string.bradeno_wallet_title));
		tvTitle.setTextColor(Color.BLACK);

		messageList = (ListView) findViewById(R.id.lvmessage_wallet);
		messageList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ChatMessage message = messages.get(position);
				// adapter stays null until the first loadMessages, which runs in onResume.
				if (adapter != null) {

					// 设置为已读
					AppConfig.dbHelper.markAsRead(message.getId());
					// Updates the in-memory row as well, so the redraw shows it as read without
					// querying the database again.
					adapter.getItem(position).setRead(1);
					adapter.notifyDataSetChanged();

					// A row with a link opens it in the web screen; a row without one only leaves
					// select mode, and only if it is in it.
					if (!TextUtils.isEmpty(message.getlinkUrl())) {
						Intent intent = new Intent(
								BradenoWalletMessageActivity.this,
								ExternalHtmlActivity.class);
						intent.putExtra("url", message.getlinkUrl());
						startActivity(intent);
					} else {
						if (adapter.isSelectMode(position)) {
							adapter.cancelMode(position);
						}
					}
				}
			}
		});

		messageList.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Returning false reports the long press as not handled.
				return false;
			}
		});

	}

	private void loadMessages() {
		List<ChatMessage> selectedMessages = null;

		// 获取message的类型
		messageType = getIntent().getIntExtra("type", 0);
		if (AppConfig.dbHelper == null) {
			AppConfig.dbHelper = new DbHelper(this);
		}

		// Each branch sets the title and queries with the current user's token and one category
		// string; for example, type 2 shows the trade title and queries
		// AppConfig.tradeMessageType.
		if (messageType == 9) {
			tvTitle.setText(getResources().getString(
					R.string.bradeno_wallet_title));
			selectedMessages = AppConfig.dbHelper.queryMessagesByType(UserSession.getUserToken(), 0, 1000,
					new String[] { AppConfig.walletMessageType });
		} else if (messageType == 2) {
			tvTitle.setText(getResources().getString(
					R.string.bradeno_trade_title));
			selectedMessages = AppConfig.dbHelper.queryMessagesByType(UserSession.getUserToken(), 0, 1000,
					new String[] { AppConfig.tradeMessageType });
		} else if (messageType == 0) {
			tvTitle.setText(getResources().getString(
					R.string.bradeno_sys_title));
			selectedMessages = AppConfig.dbHelper.queryMessagesByType(UserSession.getUserToken(), 0, 1000,
					new String[] { AppConfig.systemMessageType });
		} else {
			tvTitle.setText(getResources().getString(
					R.string.bradeno_focuson_title));
			selectedMessages = AppConfig.dbHelper.queryMessagesByType(UserSession.getUserToken(), 0, 1000,
					new String[] { AppConfig.focusMessageType });
		}

		// Clearing before the refill stops repeated resumes from duplicating rows.
		messages.clear();
		messages.addAll(selectedMessages);

		// A new adapter is built on every load rather than reusing the old one.
		adapter = new WalletMessageAdapter(context, messages);

		adapter.setMessageType(messageType);

		messageList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume picks up messages stored while the screen was hidden.
		loadMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		default:
			break;
		}
	}
}
