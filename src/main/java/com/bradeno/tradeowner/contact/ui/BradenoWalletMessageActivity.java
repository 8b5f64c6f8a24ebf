/*
 * Lists the locally stored notifications of one category, chosen by the integer "type" extra, and
 * sets the title to match. onCreate only binds views and listeners; the data is loaded in
 * onResume. Each time the screen resumes, LocalStore is queried again and a new adapter is built.
 * Item clicks and long presses go to listener objects created with this activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.adapter.NotificationAdapter;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 消息列表
 */
public class BradenoWalletMessageActivity extends BaseActivity {

	private ListView listView;
	/**
	 * One list instance is reused; initData clears and refills it before passing it to a new
	 * adapter.
	 */
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	NotificationAdapter adapter;
	private Context context;
	LJTitleBar titleBar;
	AlertDialog dialog;
	int messageType;
	/**
	 * Created by field initializers, so both listeners exist before initViews attaches them.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new WalletMessageItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new WalletMessageDeleteDialogListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_bradeno_message_wallet);
		context = this;
		initViews();
	}

	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.tf_message_title);
		titleBar.setShowBottomLine(false);
		titleBar.setActionText(getResources().getString(R.string.bradeno_wallet_title));
		listView = (ListView) findViewById(R.id.lvmessage_wallet);
		// Called here, after listView is found, because initListener dereferences it.
		initListener();
	}

	@Override
	protected void initData() {
		// A missing extra defaults to 0, the system category. Any code other than 0, 2, 9 and 12
		// (for example 6) falls through to the attention list.
		messageType = getIntent().getIntExtra("type", 0);
		List<ContentValues> cvalues;
		if (messageType == 9) {
			titleBar.setActionText(getResources().getString(R.string.bradeno_wallet_title));
			// Every branch passes the same 0 and 1000 arguments and differs only in the title and
			// the type keys queried.
			cvalues = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000,
					new String[] { AppConstants.walletMessageKey });
		} else if (messageType == 2) {
			titleBar.setActionText(getResources().getString(R.string.bradeno_trade_title));
			cvalues = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000,
					new String[] { AppConstants.tradeMessageKey, AppConstants.discountMessageKey });
		} else if (messageType == 0) {
			titleBar.setActionText(getResources().getString(R.string.bradeno_sys_title));
			cvalues = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000,
					new String[] { AppConstants.smrzMessageKey, AppConstants.freeServiceMessageKey,
							AppConstants.complaintScoreMessageKey });
		} else if (messageType == 12) {
			titleBar.setActionText(getResources().getString(R.string.bradeno_cargo_title));
			cvalues = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000,
					new String[] { AppConstants.dispatchOrderMessageKey });
		} else {
			titleBar.setActionText(getResources().getString(R.string.bradeno_focuson_title));
			cvalues = LocalStore.getInstance().getRecordsByTypes(BradenoCommUtil.getOperId(), 0, 1000,
					new String[] { AppConstants.attentionMessageKey });
		}

		messages.clear();
		messages.addAll(ChatDataMapper.toContactMessages(cvalues));
		// A new adapter is built on every call. setViewType receives the raw type code, so rows
		// are drawn for the current category.
		adapter = new NotificationAdapter(context, messages);
		adapter.setViewType(messageType);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initListener() {
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// initData runs here instead of in onCreate, so the first load and every return to the
		// screen both re-read LocalStore.
		initData();
	}

}
