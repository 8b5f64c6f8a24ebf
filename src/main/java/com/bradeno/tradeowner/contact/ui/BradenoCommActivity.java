/*
 * Shows the message-center list of conversation categories, opens the matching detail screen when
 * a row is tapped, and marks that category read in LocalStore. onCreate reads the "messageType"
 * and "giftType" extras. When the screen is opened for a broadcast with a non-empty id, it sends a
 * broadcast-detail request before the views are set up. Conversations load through the
 * MessageServiceFacade singleton, which reports each loaded index to onProgress; pushed
 * ChatMessage results arrive in onSuccess. The activity registers with the facade and ListenerHub
 * at startup and unregisters from both in onDestroy, where it also clears the ChatCacheManager
 * cache.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.event.ListenerHub;
import com.bradeno.square.navigation.LoadListener;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.adapter.MessageIndexAdapter;
import com.bradeno.tradeowner.contact.entity.ChatMessage;
import com.bradeno.tradeowner.contact.entity.ContactItem;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.business.listener.ProgressListener;
import com.bradeno.tradeowner.tfmessage.business.model.cache.ChatCacheManager;
import com.bradeno.tradeowner.tfmessage.business.model.cache.MessagePageCache;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息中心
 */
public class BradenoCommActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, LoadListener, ProgressListener {
	/**
	 * Request code passed to OKHttpClientUtil.getEnQueue together with broadcastCallback in
	 * requestBroadcast.
	 */
	private static final int REQUEST_BROADCAST = 0x2009;
	ListView listView;
	MessageIndexAdapter adapter;
	/**
	 * Set from the "messageType" extra and may be null when the extra is absent.
	 */
	String messageType = "";

	private LJTitleBar titleBar;
	// 广播ID
	String broadcastId = "";

	String walletAction = "";

	/**
	 * Built by a field initializer, so it exists before onCreate and before requestBroadcast can
	 * use it.
	 */
	private OkHttpAsyncCallback broadcastCallback = new JsonpResponseCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity_transfarcomm);
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra; the check below calls equals on the
		// constant, so a null type just skips the broadcast branch.
		messageType = intent.getStringExtra("messageType");
		walletAction = intent.getStringExtra("giftType");
		// 从广播过来的处理
		if (AppConstants.broadcastMessageKey.equals(messageType)) {

			broadcastId = intent.getStringExtra("broadcastid");
			// Only a non-null, non-empty id sends the request, because requestBroadcast reads this
			// field directly.
			if (broadcastId != null && !"".equals(broadcastId)) {
				requestBroadcast();
			}
		}
		// initViews must run before initListener, which dereferences listView and titleBar and
		// would otherwise throw.
		initViews();
		initData();
		initListener();
		// Paired with removeListener in onDestroy.
		ListenerHub.getInstance().addListener(this);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.message_listview);
		titleBar = (LJTitleBar) findViewById(R.id.lj_tf_title);
	}

	@Override
	protected void initListener() {
		// Registers this activity for onProgress callbacks; clearListener in onDestroy undoes it.
		MessageServiceFacade.getInstance().setListener(this);

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		titleBar.setShowBottomLine(false);
		titleBar.setActionIconResource(R.drawable.contact_list_add_icon);
		titleBar.setActionText("消息中心");
		titleBar.setActionClickListener(new CommActivityClickListener(this));
	}

	@Override
	protected void initData() {
		// The load result is handled by ContactListCallback, and each conversation also arrives
		// separately through onProgress.
		MessageServiceFacade.getInstance().loadConversations(new ContactListCallback(this, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter can still be null before any conversation has loaded; after returning from a
		// detail screen this drops entries that are now read.
		if (null != adapter)
			adapter.removeReadMessages();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactItem item = (ContactItem) parent.getAdapter().getItem(position);
		// The sort flag is reset before routing, whatever the row type.
		item.setSortFlag(0);
		// Collects the message type for the statistic upload at the end; types 12 and 14 add
		// nothing, so they upload an empty object.
		JSONObject json = new JSONObject();
		// The type codes 0, 2, 9 and 12 sent as the "type" extra must match the branches in
		// BradenoWalletMessageActivity.initData. Any other code there, such as 6, shows the
		// attention list.
		switch (item.getType()) {
		case 0:
			// 系统消息
			JsonUtil.putJson(json, "messagetype", AppConstants.systemMessageKey);
			Intent msgIntent = new Intent(this, BradenoWalletMessageActivity.class);
			msgIntent.putExtra("type", 0);
			startActivity(msgIntent);
			markMessagesRead(AppConstants.systemMessageKey);
			break;
		case 2:
			// 交易消息
			JsonUtil.putJson(json, "messagetype", AppConstants.tradeMessageKey);
			Intent tradIntent = new Intent(this, BradenoWalletMessageActivity.class);
			tradIntent.putExtra("type", 2);
			startActivity(tradIntent);
			markMessagesRead(AppConstants.tradeMessageKey);
			break;
		case 6:
			// 关注消息
			JsonUtil.putJson(json, "messagetype", AppConstants.attentionMessageKey);
			Intent attentionIntent = new Intent(this, BradenoWalletMessageActivity.class);
			attentionIntent.putExtra("type", 6);
			startActivity(attentionIntent);
			markMessagesRead(AppConstants.attentionMessageKey);
			break;
		case 7:
			// 意见反馈
			JsonUtil.putJson(json, "messagetype", AppConstants.feedbackMessageKey);
			openAssistant();
			markMessagesRead(AppConstants.feedbackMessageKey);
			break;
		case 8:
			JsonUtil.putJson(json, "messagetype", AppConstants.broadcastMessageKey);
			startActivity(new Intent(this, TfMessageBrocastActivity.class));
			markMessagesRead(AppConstants.broadcastMessageKey);
			break;
		case 9:
			// 运费宝消息
			JsonUtil.putJson(json, "messagetype", AppConstants.walletMessageKey);
			Intent walletIntent = new Intent(this, BradenoWalletMessageActivity.class);
			walletIntent.putExtra("type", 9);
			startActivity(walletIntent);
			markMessagesRead(AppConstants.walletMessageKey);
			break;
		// Chat rows are marked read through the facade, not LocalStore. The chat screen then
		// depends on the asynchronous SQUARE_LIAOTIAN right check, whose ChatAuthCallback receives
		// the tapped item. The progress dialog shown here stays up while that check runs.
		case 5:
			showProgressDialog("正在加载");
			JsonUtil.putJson(json, "messagetype", AppConstants.chatMessageKey);
			MessageServiceFacade.getInstance().markRead(item.getCode());
			ListenerHub.getInstance().notifyStarted();

			AuthRight.getInstance().query(0, RightCode.SQUARE_LIAOTIAN, new ChatAuthCallback(this, item));

			// Logs a separate event only for chat rows whose title contains "关注"; an empty title
			// skips the contains call.
			if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains("关注")) {
				onEvent("CheckSayHiMessage", null);
			}
			break;
		case 12:
			// 找车找货消息
			Intent packmsgIntent = new Intent(this, BradenoWalletMessageActivity.class);
			packmsgIntent.putExtra("type", 12);
			startActivity(packmsgIntent);
			markMessagesRead(AppConstants.dispatchOrderMessageKey);
			break;
		case 14:
			// 好友推荐
			startActivity(new Intent(this, RecommendedActivity.class));
			markMessagesRead(AppConstants.friendsRecommendMessageKey);
			onEvent("goToRecommend", null);
			break;
		default:
			break;
		}
		// Statistic 115 is uploaded after every tap, including types that fall through to default.
		StatisticsApi.uploadStatistic(this, 115, json, true);
	}

	/**
	 * 长按联系人弹出是否删除会话
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		ContactItem item = (ContactItem) parent.getAdapter().getItem(position);
		// Only these eight types offer deletion; type 7 (feedback) and unknown types do nothing.
		switch (item.getType()) {
		case 0:// 系统消息
		case 2:// 交易消息
		case 6:// 关注消息
		case 8:// 通知广播
		case 9:// 运费宝绑定消息
		case 14:// 好友推荐
		case 12:// 找车找货
		case 5:
			showDeleteDialog(new ContactRemoveClickListener(this, item));
			break;
		default:
			break;
		}
		// Always returns true, which consumes the long press so onItemClick does not also fire.
		return true;
	}

	@Override
	public void onProgress(int index) {
		// Looks up the conversation page cached for this index; a missing page or a
		// not-yet-created adapter is ignored, and addIfAbsent keeps repeated indexes from adding
		// duplicates.
		MessagePageCache cache = MessageServiceFacade.getInstance().getConversation(index);
		if (cache != null) {
			if (adapter != null) {
				adapter.addIfAbsent(cache.getConversation());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageServiceFacade.getInstance().clearListener();
		ListenerHub.getInstance().removeListener(this);
		// Clears the shared singleton chat cache when this screen is destroyed.
		ChatCacheManager.getInstance().clearAll();
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLoadEnd() {

	}

	@Override
	public void onSuccess(Object id) {
		// Only ChatMessage results update the list; any other id is ignored.
		if (id instanceof ChatMessage) {
			if (adapter != null) {
				adapter.onPushReceived((ChatMessage) id);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 弹出意见反馈
	 */
	private void openAssistant() {
		Intent intent = new Intent(this, YIAssitantActivity.class);
		startActivity(intent);
	}

	/**
	 * 弹出联系人
	 */
	public void openContacts() {
		startActivity(new Intent(this, FriendFousActivity.class), RightCode.COMMON_TONGXUNLULIEBIAO, false);
		onEvent("goToContact", null);
		StatisticsApi.uploadStatistic(this, 605, new JSONObject(), true);
	}

	/**
	 * Package-level static entry point to the private markMessagesRead, so other classes in this
	 * package can mark a type read for this activity.
	 */
	static void markMessagesRead(BradenoCommActivity activity, String messageType) {
		activity.markMessagesRead(messageType);
	}

	/**
	 * 根据消息类型，更新消息为已读状态
	 */
	private void markMessagesRead(String messageType) {
		String operId = BradenoCommUtil.getOperId();
		// Without an operator id, LocalStore is left untouched, but ListenerHub is still notified
		// below.
		if (!TextUtils.isEmpty(operId)) {
			// The system category is stored under three sub-keys, so all three are marked together
			// instead of the system key itself.
			if ("systemMessage".equals(messageType)) {
				// These sub-keys must stay in sync with the type 0 query in
				// BradenoWalletMessageActivity.initData.
				LocalStore.getInstance().markTypesRead(operId, AppConstants.smrzMessageKey,
						AppConstants.freeServiceMessageKey, AppConstants.complaintScoreMessageKey);
			} else {
				if (AppConstants.tradeMessageKey.equals(messageType)) {
					// Trade also covers discount messages, matching the type 2 query in
					// BradenoWalletMessageActivity.initData.
					LocalStore.getInstance().markTypesRead(operId,
							new String[] { AppConstants.tradeMessageKey, AppConstants.discountMessageKey });
				} else if (AppConstants.complaintScoreMessageKey.equals(messageType)) {
					LocalStore.getInstance().markTypesRead(operId,
							new String[] { AppConstants.complaintScoreMessageKey });
				} else {
					// Any other key is marked alone; for example, the broadcast key marks only
					// broadcast records.
					LocalStore.getInstance().markTypesRead(operId, new String[] { messageType });
				}
			}
		}
		// Runs on every path, including when nothing was marked.
		ListenerHub.getInstance().notifyStarted();
	}

	/**
	 * 删除会话dialog
	 */
	private void showDeleteDialog(View.OnClickListener removeClick) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// AlertDialog builds its window content on show(), so the custom layout is set after
		// show() and the remove view is looked up after that.
		dialog.show();
		dialog.setContentView(R.layout.alert_confrm_delete);
		dialog.setCanceledOnTouchOutside(true);
		TextView tvRemove = (TextView) dialog.findViewById(R.id.login_tips);
		// The dialog is stored in the view's tag so the remove listener can reach it from the
		// clicked view.
		tvRemove.setTag(dialog);
		tvRemove.setOnClickListener(removeClick);
	}

	// 调取广播
	private void requestBroadcast() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sourcecode", "0103010101");
		params.put("broadcastid", broadcastId);
		params.put("datasource", AppConstants.adAppSource);
		// A "jsonp" callback parameter is requested, and the response goes to
		// JsonpResponseCallback.
		params.put("callback", "jsonp");
		params.put("app_stoken", BradenoCommUtil.getToken());
		OKHttpClientUtil.getEnQueue(ApiUrls.insertNotificationDetailUrl, REQUEST_BROADCAST, broadcastCallback, params);
	}
}
