/*
 * Lists broadcast messages for the current operator: initData reads records of the broadcast type
 * from LocalStore, maps them to ChatMessage objects, and initView hands that list to a
 * BroadcastAdapter. Item clicks and long clicks go to separate listener classes, and
 * showDeleteDialog opens a delete confirmation bound to one list position.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.adapter.BroadcastAdapter;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播消息列表页
 * 
 */
public class TfMessageBrocastActivity extends BaseActivity {

	/** 返回button */
	private ImageView backButton;

	/** 消息列表 */
	private ListView messageListView;

	/** 消息适配器 */
	BroadcastAdapter messageAdapter;

	/** 消息数据列表 */
	List<ChatMessage> messages;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity_message_brocast);
		// initData must run first because initView passes messages to the adapter; reversed, the
		// adapter would receive null.
		initData();
		initView();
	}

	/**
	 * 初始化界面控件
	 */
	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.brocast_back);
		backButton.setOnClickListener(new BackClickListener(this));

		messageListView = (ListView) findViewById(R.id.message_listview);
		messageAdapter = new BroadcastAdapter(TfMessageBrocastActivity.this, messages);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new BroadcastItemClickListener(this));
		messageListView.setOnItemLongClickListener(new BroadcastItemLongClickListener(this));
	}

	/**
	 * 初始话数据
	 */
	@Override
	public void initData() {
		// Wrapping the mapped records in a new ArrayList gives the activity its own mutable list,
		// which the adapter is built on.
		messages = new ArrayList<ChatMessage>(ChatDataMapper.toContactMessages(LocalStore.getInstance().getRecordsByTypes(
				BradenoCommUtil.getOperId(), 0, 1000, new String[] { AppConstants.broadcastMessageKey })));
	}

	final void showDeleteDialog(int position) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() runs before setContentView so the custom layout fills the dialog window.
		dialog.show();
		dialog.setContentView(R.layout.alert_confrm_delete);
		dialog.setCanceledOnTouchOutside(true);
		// 清空
		TextView mTextView = (TextView) dialog.findViewById(R.id.login_tips);
		// The tip text acts as the confirm control; its listener gets the dialog and the position
		// to delete.
		mTextView.setOnClickListener(new DeleteConfirmListener(this, dialog, position));
	}

}
