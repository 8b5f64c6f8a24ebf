package tf56.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;
import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import tf56.util.UserSession;
import tf56.domain.AppConfig;
import tf56.db.DbHelper;

/**
 * Screen for tab 2 of a four-tab bottom bar. Choosing another tab starts that tab's activity and
 * finishes this one.
 */
public class BradenoCommActivity extends BaseActivity {

	private static final String indexPage = "view/tf_index.html";
	private static final String appName = "易配货";
	private static final String shareUrl = "http://download.example/app";
	private static final String shareText = "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://download.example/app";
	private static final String qqAppId = "YOUR_QQ_APP_ID";
	private static final String qqAppSecret = "YOUR_QQ_APP_SECRET";

	ListView messageList;
	private LinearLayout bottomBar;
	private View tab1Layout;
	private View tab2Layout;
	private View tab3Layout;
	private View tab4Layout;
	private ImageView tab1Icon;
	private ImageView tab2Icon;
	private ImageView tab3Icon;
	private ImageView tab4Icon;
	private TextView tab1Label;
	private TextView tab2Label;
	private TextView tab3Label;
	private TextView tab4Label;
	private BadgeView unreadBadge;
	private RefreshHandler commHandler;

	/**
	 * This handler is created when the activity is constructed, so posted runnables run on the
	 * main thread. Message 14 refreshes the unread badge and the list.
	 */
	Handler refreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				updateBadge();
				refresh();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfarcomm);

		messageList = (ListView) findViewById(R.id.message_listview);
		messageList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
		messageList.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				return false;
			}
		});

		findBottomBar();
		initTabs();

		// This must follow initTabs, because the tab views are null until initTabs looks them up.
		selectTab(2);

		// Each onCreate replaces the shared handler, so later message-14 posts reach the newest
		// instance of this screen.
		commHandler = new RefreshHandler();
		AppConfig.commHandler = commHandler;

	}

	@Override
	protected void onDestroy() {
		if (AppConfig.commHandler == commHandler) {
			AppConfig.commHandler = null;
		}
		super.onDestroy();
	}

	@SuppressLint("HandlerLeak")
	public class RefreshHandler extends Handler {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				updateBadge();
				refresh();
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);

		updateBadge();
		refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens DeliverGoodsActivity without finishing this screen. Returning true consumes
		// the key, so the default back handling never runs.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				startActivity(new Intent(this, DeliverGoodsActivity.class));
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 刷新列表
	 */
	public void refresh() {
		if (refreshHandler != null) {
			refreshHandler.post(new Runnable() {
				public void run() {
				}
			});
		}
	}

	/**
	 * The shared DbHelper is created lazily here. unreadBadge comes from initTabs, so this must
	 * not run before onCreate. With no token, the badge keeps whatever it last showed. Counts
	 * above 99 show as "99+" (150 shows "99+", 7 shows "7"), and a count below 1 hides the badge.
	 */
	protected void updateBadge() {
		if (AppConfig.dbHelper == null) {
			AppConfig.dbHelper = new DbHelper(this);
		}
		String token = UserSession.getUserToken();
		if (!TextUtils.isEmpty(token)) {
			int count = AppConfig.dbHelper.getUnreadCount(token);
			if (count >= 1) {
				if (count > 99) {
					unreadBadge.setText("99+");
				} else {
					unreadBadge.setText(count + "");
				}
				unreadBadge.show();
			} else {
				unreadBadge.hide();
			}
			unreadBadge.refreshDrawableState();
		}
	}

	final void openAssistant() {
		Intent intent = new Intent(this, YIAssitantActivity.class);
		startActivity(intent);

	}

	private void showMessage(String message) {
		refreshHandler.post(new Runnable() {

			@Override
			public void run() {
			}
		});

	}

	/**
	 * Find views
	 */
	private void findBottomBar() {
		bottomBar = (LinearLayout) findViewById(R.id.main_bottom_lay);

	}

	/**
	 * Find views, and set listeners
	 */
	private void initTabs() {
		tab1Layout = findViewById(R.id.linear1);
		tab1Icon = (ImageView) findViewById(R.id.imageView1);

		tab2Layout = findViewById(R.id.linear2);
		tab2Icon = (ImageView) findViewById(R.id.imageView2);

		tab3Layout = findViewById(R.id.linear3);
		tab3Icon = (ImageView) findViewById(R.id.imageView3);

		tab4Layout = findViewById(R.id.linear4);
		tab4Icon = (ImageView) findViewById(R.id.imageView4);

		tab1Label = (TextView) findViewById(R.id.textView1);
		tab2Label = (TextView) findViewById(R.id.textView2);
		tab3Label = (TextView) findViewById(R.id.textView3);
		tab4Label = (TextView) findViewById(R.id.textView4);

		// The badge is anchored to the top right of tab 2, which is this screen's own tab.
		unreadBadge = new BadgeView(this, tab2Layout);
		unreadBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

		// Each tab gets its own listener instance, and the listener tells the tabs apart by view
		// id.
		tab1Layout.setOnClickListener(new TabClickListener());
		tab2Layout.setOnClickListener(new TabClickListener());
		tab3Layout.setOnClickListener(new TabClickListener());
		tab4Layout.setOnClickListener(new TabClickListener());
	}

	/**
	 * Selects the label and icon of one tab and clears the other three. An index outside 1..4
	 * changes nothing.
	 */
	private void selectTab(int index) {
		if (index == 1) {
			tab1Label.setSelected(true);
			tab1Icon.setSelected(true);

			tab2Label.setSelected(false);
			tab2Icon.setSelected(false);

			tab3Label.setSelected(false);
			tab3Icon.setSelected(false);

			tab4Label.setSelected(false);
			tab4Icon.setSelected(false);

		} else if (index == 2) {
			tab1Label.setSelected(false);
			tab1Icon.setSelected(false);

			tab2Label.setSelected(true);
			tab2Icon.setSelected(true);

			tab3Label.setSelected(false);
			tab3Icon.setSelected(false);

			tab4Label.setSelected(false);
			tab4Icon.setSelected(false);

		} else if (index == 3) {
			tab1Label.setSelected(false);
			tab1Icon.setSelected(false);

			tab2Label.setSelected(false);
			tab2Icon.setSelected(false);

			tab3Label.setSelected(true);
			tab3Icon.setSelected(true);

			tab4Label.setSelected(false);
			tab4Icon.setSelected(false);

		} else if (index == 4) {
			tab1Label.setSelected(false);
			tab1Icon.setSelected(false);

			tab2Label.setSelected(false);
			tab2Icon.setSelected(false);

			tab3Label.setSelected(false);
			tab3Icon.setSelected(false);

			tab4Label.setSelected(true);
			tab4Icon.setSelected(true);

		}

	}

	/**
	 * Tab click Listener
	 * 
	 */
	private class TabClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			// Tab 1 is started without the reorder flag. Tabs 3 and 4 bring an existing instance
			// to the front. In every case this screen finishes afterwards.
			if (v.getId() == R.id.linear1) {
				intent = new Intent(BradenoCommActivity.this,
						DeliverGoodsActivity.class);
				BradenoCommActivity.this.startActivity(intent);
				BradenoCommActivity.this.finish();

			} else if (v.getId() == R.id.linear2) {
				// already on this tab
			} else if (v.getId() == R.id.linear3) {
				intent = new Intent(BradenoCommActivity.this,
						ExplorationActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				BradenoCommActivity.this.startActivity(intent);
				BradenoCommActivity.this.finish();
			} else if (v.getId() == R.id.linear4) {
				intent = new Intent(BradenoCommActivity.this, MeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				BradenoCommActivity.this.startActivity(intent);
				BradenoCommActivity.this.finish();
			}
		}
	}

	private void postAlert(final String title, final String message) {
		// The dialog is built inside a handler post, so callers on any thread can use this.
		// Touching outside the dialog dismisses it.
		refreshHandler.post(new Runnable() {
			public void run() {
				AlertDialog dialog = new AlertDialog.Builder(
						BradenoCommActivity.this).setTitle(title)
						.setMessage(message).show();
				dialog.setCanceledOnTouchOutside(true);
			}
		});
	}

	final void postNotice(final String message) {
		refreshHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(BradenoCommActivity.this, message,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showConfirmDeleteDialog(String message, final int position) {
		final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
		// The custom layout is set only after show(), and findViewById is called after that, so
		// the button is found in the inflated layout.
		deleteDialog.show();
		deleteDialog.setContentView(R.layout.alert_confrm_delete);
		deleteDialog.setCanceledOnTouchOutside(true);

		deleteDialog.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				deleteDialog.dismiss();
			}

		});

		TextView deleteButton = (TextView) deleteDialog
				.findViewById(R.id.login_tips);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				deleteDialog.dismiss();
			}

		});
	}

	/**
	 * Returns false when there is no token. AppConfig.dbHelper must already exist, for example
	 * from updateBadge, because this method does not create it.
	 */
	final boolean isFollowed(String userId) {
		boolean isFollowed = false;
		String cpUserToken = UserSession.getUserToken();
		if (!TextUtils.isEmpty(cpUserToken)) {
			isFollowed = AppConfig.dbHelper.isFollowing(cpUserToken, userId);
		}
		return isFollowed;
	}

}
