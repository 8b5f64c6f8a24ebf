/*
 * Turns one received batch of push messages into system notifications, and for some types into
 * spoken alerts. notifyMessages picks the broadcast action from the app's package name, then
 * branches on pushType. "-b" broadcast bodies and "-s" notice bodies are parsed as JSON. "-p"
 * point-to-point bodies are shown as chat text. Each message puts its extras on one shared Intent
 * and hands that Intent, with a title and text, to NotificationHelper.showNotification. For "-s"
 * the JSON messageType picks the "goto" page code and the extras, and notifyGoodsSource handles
 * followed-line goods messages.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.business.messaging.ContentFilter;
import com.business.messaging.NotificationHelper;
import com.business.messaging.PrefsHelper;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.ljspeech.VoiceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 接收的消息后对消息类型的分类通知 MessageNotifier.java
 */
@SuppressWarnings("deprecation")
public class MessageNotifier {

	private Context context;
	private ProtbufClient.Msgs messages;
	/**
	 * Selects the branch in notifyMessages: "-b", "-p" or "-s". Any other value produces no
	 * notification.
	 */
	private String pushType;

	public MessageNotifier(Context context, ProtbufClient.Msgs messages, String pushType) {
		this.context = context;
		this.messages = messages;
		this.pushType = pushType;
	}

	/**
	 * 消息通知栏提示
	 */
	public void notifyMessages() {

		// The action defaults to com.bradeno.message.receiver; only the listed package names
		// change it, and two of them switch to the owner receiver.
		String broadcastReceiver = "com.bradeno.message.receiver";
		String packageName = context.getPackageName();
		if ("tf56.tradedriver.test".equals(packageName)) {
			broadcastReceiver = "com.bradeno.message.receiver";// 测试打包运客
		} else if ("tf56.tradeowner.test".equals(packageName)) {
			broadcastReceiver = "com.bradeno.owner.message.receiver";// 测试打包货主
		} else if ("com.bradeno56.project.uc".equals(packageName)) {
			broadcastReceiver = "com.bradeno.message.receiver";
		} else if ("com.galdezo.chlogistics.phone".equals(packageName)) {
			broadcastReceiver = "com.bradeno.owner.message.receiver";
		}
		// This one Intent serves the whole batch. An extra set for one message stays on this
		// object for later messages unless the same key is written again. For example, a
		// tradeMessage's tradeid is still present when the next message in the batch is shown.
		Intent broadcast = new Intent(broadcastReceiver);
		// API 26+ delivers a broadcast to a manifest receiver only when it names the package
		broadcast.setPackage(packageName);

		if (pushType.equals("-b")) { /* 广播消息 */
			for (ProtbufClient.ClientMsg clientMsg : messages.getMsgListList()) {
				String body = clientMsg.getBody().toStringUtf8();
				// A body that is not valid JSON is logged and skipped, and the loop goes on with
				// the next message.
				try {
					JSONObject content = new JSONObject(body);
					// optString yields "" for a missing key. In this branch an empty title is
					// still shown, because there is no empty-title check here.
					String title = content.optString("notifyTitle");
					String newstitle = content.optString("notifyContent");
					String tradeid = content.optString("broadcastid");
					broadcast.putExtra("messageType", content.optString("messageType"));
					broadcast.putExtra("broadcastid", tradeid);
					broadcast.putExtra("goto", 16386);
					NotificationHelper.showNotification(context, title, newstitle, broadcast, 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (pushType.equals("-p")) {/* 点对点消息 */
			for (ProtbufClient.ClientMsg clientMsg : messages.getMsgListList()) {
				String message = clientMsg.getBody().toStringUtf8();
				int mtype = clientMsg.getMtype();
				// The sender's nick becomes the notification title.
				String fromPartyName = clientMsg.getNick();
				// For mtype 2001 the body is comma-separated and its second field names the media
				// kind. For example, "a,Picture,b" is shown as the picture placeholder and
				// "a,Audio,b" as the voice placeholder. Any other kind shows the raw body.
				if (mtype == 2001) {
					String[] p2pResult = message.split(",");
					if (p2pResult[1].equals("Picture")) {
						message = "[图片]";
					} else if (p2pResult[1].equals("Audio")) {
						message = "[语音]";
					}
				}
				broadcast.putExtra("goto", 16386);
				broadcast.putExtra("messageType", "chatMessage");
				NotificationHelper.showNotification(context, fromPartyName, message, broadcast, 1);
			}
		} else if (pushType.equals("-s")) {/* 通知 */
			for (ProtbufClient.ClientMsg clientMsg : messages.getMsgListList()) {
				String newsmessage = clientMsg.getBody().toStringUtf8();
				try {
					JSONObject jsonString = new JSONObject(newsmessage);
					String title = jsonString.optString("notifyTitle");
					String newstitle = jsonString.optString("notifyContent");
					String messageType = jsonString.optString("messageType");
					broadcast.putExtra("messageType", messageType);
					String showinbar = jsonString.optString("showinbar");
					// isDisplay is false only when showinbar is exactly "0". A missing key gives
					// "", which counts as shown. Only the complaintScoreMessage and sayHiMessage
					// branches check it.
					boolean isDisplay = false;
					if (!showinbar.equals("0")) {
						isDisplay = true;
					}

					// Every branch that reaches the title check below assigns gotoPage. Branches
					// that continue early set their own "goto" or none.
					int gotoPage;
					if ("attentionLineMessage".equals(messageType)) {// 热门线路关注消息
						// A notification appears only through notifyGoodsSource. That needs both a
						// goodsSource object and voice broadcast turned on; otherwise this message
						// shows nothing.
						JSONObject goodsSource = jsonString.optJSONObject("goodsSource");
						gotoPage = 16405;
						broadcast.putExtra("goto", gotoPage);
						if (goodsSource != null) {
							notifyGoodsSource(goodsSource, broadcast, title);
						}
						// continue: the remaining messages in this batch are still handled.
						continue;
					} else if ("vipDriverMessage".equals(messageType)) { // VIP司机相关
						String subMessageType = JsonUtil.getStr(jsonString, "subMessageType");
						// Any other VIP sub-type is dropped without a notification.
						if ("subVipDriverMessage".equals(subMessageType)) {
							gotoPage = 16407;
							broadcast.putExtra("goto", gotoPage);
							NotificationHelper.showNotification(context, title, newstitle, broadcast, 1);
						}
						continue;
					} else if ("schedulingManagementMessage".equals(messageType)) {// 调度方案
						// These three extras plus page 16408 then go through the common title
						// check.
						String fromPartyId = JsonUtil.getStr(jsonString, "fromPartyId");
						String onlyCode = JsonUtil.getStr(jsonString, "onlyCode");
						String goodsSourceId = JsonUtil.getStr(jsonString, "goodsSourceId");
						gotoPage = 16408;
						broadcast.putExtra("onlyCode", onlyCode);
						broadcast.putExtra("goodsSourceId", goodsSourceId);
						broadcast.putExtra("fromPartyId", fromPartyId);
					} else if ("tradeMessage".equals(messageType)) {// 交易
						String type = jsonString.optString("appType");
						String subMessageType = JsonUtil.getStr(jsonString, "subMessageType");
						if ("tradeOwner".equals(type)) {
							gotoPage = 16389;
							String tradeId = jsonString.optString("tradeId");
							String tradenumber = jsonString.optString("tradeNumber");
							broadcast.putExtra("tradeid", tradeId);
							broadcast.putExtra("tradenumber", tradenumber);
							// If the stored time is 10 s old, the elapsed 10000 ms lies in the
							// window and both the voice and the notification are skipped. If it is
							// 40 s old, the spoken alert plays and the notification follows.
							if ("tradeDriver".equals(subMessageType)) {
								long currentTimeMillis = System.currentTimeMillis();
								long longValue = PrefsHelper.getLong(context, "LINE_TRADE_PUSH_TIMES");
								// 距上次推送在2毫秒到30秒之间时不再提醒
								if ((currentTimeMillis - longValue) > 2 && (currentTimeMillis - longValue) < 30000) {
									continue;
								}
								VoiceHelper.getInstance().textToVoicePlay(context, "货 运 提 醒" + "    " + "您有新的运单 ");
							}
						} else {
							gotoPage = 16386;
						}
					} else if ("dispatchOrderMessage".equals(messageType)) {// 派单
						String subMessageType = jsonString.optString("subMessageType");
						// Only a non-empty subMessageType routes to the dispatch-order page with
						// its order extras. An empty one falls back to 16386.
						if (!TextUtils.isEmpty(subMessageType)) {
							String dispatchorderid = jsonString.optString("dispatchorderid");
							String ordercode = jsonString.optString("ordercode");
							broadcast.putExtra("subMessageType", subMessageType);
							broadcast.putExtra("dispatchorderid", dispatchorderid);
							broadcast.putExtra("ordercode", ordercode);
							gotoPage = 16402;
						} else {
							gotoPage = 16386;
						}
					} else if ("complaintScoreMessage".equals(messageType)) {// 一线任务/投诉
						if (!isDisplay) {// showinbar为0时不通知
							continue;
						}
						// The extra keeps the raw content, while the notification shows the
						// ContentFilter output.
						broadcast.putExtra("notifyContent", newstitle);
						newstitle = ContentFilter.filter(newstitle);
						gotoPage = 16403;
					} else if ("broadcastMessage".equals(messageType)) {// 广播
						String broadcastid = jsonString.optString("broadcastid");
						String title_afterjson = title;
						String subMessageType = jsonString.optString("subMessageType");
						broadcast.putExtra("broadcastid", broadcastid);
						// For links, notifyContent moves into linkcontent, the original title
						// becomes the notification text, and the title becomes a fixed broadcast
						// label.
						if ("link".equals(subMessageType)) {
							broadcast.putExtra("linkcontent", newstitle);
							gotoPage = 16404;
							newstitle = title_afterjson;
							title = "广播消息";
						} else if ("richText".equals(subMessageType)) {
							gotoPage = 16390;
						} else {
							gotoPage = 16386;
						}
					} else if ("walletMessage".equals(messageType)) {// 钱包
						// Wallet messages branch on giftType rather than on subMessageType.
						String subMessageType = jsonString.optString("giftType");
						if (!TextUtils.isEmpty(subMessageType)) {
							gotoPage = 16400;
							broadcast.putExtra("messageType", messageType);
							broadcast.putExtra("giftType",subMessageType);
						} else {
							gotoPage = 16386;
						}
					} else if ("sayHiMessage".equals(messageType)) {// 打个招呼
						if (!isDisplay) {// showinbar为0时不通知
							continue;
						}
						// The title is topartyname, replaced by torealname when that is non-empty.
						// The extras mark the message as chatMessage.
						title = jsonString.optString("topartyname");
						String realName = jsonString.optString("torealname");
						broadcast.putExtra("messageType", "chatMessage");
						if (!TextUtils.isEmpty(realName)) {
							title = realName;
						}
						gotoPage = 16386;
					} else if ("squareMessage".equals(messageType)) { // 广场消息，不通知
						continue;
					} else {
						gotoPage = 16386;
					}
					// An empty title skips just this message.
					if (!TextUtils.isEmpty(title)) {
						broadcast.putExtra("goto", gotoPage);
						NotificationHelper.showNotification(context, title, newstitle, broadcast, 1);
						continue;
					}
					continue;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void notifyGoodsSource(JSONObject goodsSource, Intent broadcast, String title) {
		// Runs only when the stored GOODS_VOICE string is exactly "true". Otherwise the message is
		// neither spoken nor shown.
		if ("true".equals(PrefsHelper.getString(context, "GOODS_VOICE"))) {// 货源抢单播报
			String fromProvince = goodsSource.optString("fromprovince", "");
			String fromCity = goodsSource.optString("fromcity", "");
			String fromRegion = goodsSource.optString("fromregion", "");
			String toProvince = goodsSource.optString("toprovince", "");
			String toCity = goodsSource.optString("tocity", "");
			String toRegion = goodsSource.optString("toregion", "");
			// The city is blanked when it is empty or one of the four listed names. For example,
			// province "上海市", city "上海市", region "浦东新区" reads "上海市浦东新区" instead of repeating the
			// city.
			if (TextUtils.isEmpty(fromCity) || "上海市".equals(fromCity) || "天津市".equals(fromCity) || "北京市".equals(fromCity) || "重庆市".equals(fromCity)) {
				fromCity = "";
			}
			if (TextUtils.isEmpty(toCity) || "上海市".equals(toCity) || "天津市".equals(toCity) || "北京市".equals(toCity) || "重庆市".equals(toCity)) {
				toCity = "";
			}

			String voicePlayText = "货 运 提醒" + fromProvince + fromCity + fromRegion + "到" + toProvince + toCity + toRegion + "有新的货源";
			VoiceHelper.getInstance().textToVoicePlay(context, voicePlayText);

			// The notification text is the spoken route sentence without its prefix, under the
			// caller's title.
			String content = fromProvince + fromCity + fromRegion + "到" + toProvince + toCity + toRegion + "有新的货源";
			NotificationHelper.showNotification(context, title, content, broadcast, 1);
		}
	}

}
