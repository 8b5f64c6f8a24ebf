/*
 * Turns a batch of pushed protobuf client messages into ContactMessage records. For each message
 * it inserts a row through LocalStore and then queues a Handler message on the main looper so
 * MessageHandleCallback can notify ListenerHub. Chat text (2000) and media (2001) messages are
 * stored directly, and audio bodies are downloaded to the audio cache first. For types 3000 and
 * 5000 the body is JSON, and its messageType picks which fields go into the shared ContactMessage
 * columns, which broadcasts are sent, or whether the message is skipped. Storage, downloads and
 * broadcasts run on the thread that calls test; only listener notifications move to the main
 * thread.
 */
package com.bradeno.tradeowner.common.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.business.model.MessageCallback;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactMessage;

import bradeno.com.database.LocalStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagePushHandler implements MessageCallback, Runnable {

	private Context context;
	/**
	 * Bound to the main looper with MessageHandleCallback, so every sendMessage and post from test
	 * is delivered on the UI thread, in the order queued.
	 */
	private Handler handler;

	private static final int MSG_REFRESH_LIST = 0x1001;
	/**
	 * The "what" codes must stay equal to the literal case values in MessageHandleCallback, which
	 * does not read these constants.
	 */
	private static final int MSG_ADD_MESSAGE = 0x1002;// 新消息
	private static final int MSG_REMOVE_MESSAGE = 0x1003;// 广场新消息
	private static final int MSG_UPDATE_MESSAGE = 0x1004;
	private static final int MSG_EXTRA = 0x1005;

	public MessagePushHandler(Context context) {
		this.context = context;
		this.handler = new Handler(context.getMainLooper(), new MessageHandleCallback(this));
	}

	@Override
	public boolean test(ProtbufClient.Msgs msgs) {
		List<ProtbufClient.ClientMsg> list = msgs.getMsgListList();
		// A message left out here no longer stops the batch, but the batch still answers false, so
		// BusinessClient neither broadcasts nor notifies it.
		boolean handled = true;
		// The batch is walked from the last message to the first, so rows are inserted and
		// listeners notified in reverse of the list order.
		for (int i = list.size() - 1; i >= 0; i--) {
			ProtbufClient.ClientMsg msg = list.get(i);
			int mtype = msg.getMtype();// 消息类型
			ContactMessage chatMessage = new ContactMessage();
			chatMessage.setMsgId(msg.getMsgid());// 线上消息id
			chatMessage.setFromId(msg.getFid());// 发送端操作人ID
			chatMessage.setToId(msg.getTid());// 接收端操作人ID
			// Defaults that most branches overwrite: chat messages replace receiver and owner with
			// the current operator id, and JSON branches reset only the fields they use.
			chatMessage.setSelfId(msg.getTid());// 自己id（入库的owner，与MessageHandler一致）

			String bodyString = msg.getBody().toStringUtf8();
			// One Message is obtained per batch entry and sent at most once. Skipped entries and
			// types with no dispatch never send it.
			Message handlerMsg = Message.obtain();
			switch (mtype) {
				case 2000:// 聊天消息
					chatMessage.setToId(BradenoCommUtil.getOperId());
					chatMessage.setContentType(AppConstants.contentTypeText);
					chatMessage.setContentKey(AppConstants.chatMessageKey);
					chatMessage.setSelfId(BradenoCommUtil.getOperId());// 自己id
					chatMessage.setState("0");
					chatMessage.setAppType(AppConstants.tradeOwnerKey);
					// The pushed time is in seconds and is stored as a millisecond string, e.g. 12
					// becomes "12000".
					chatMessage.setTime("" + msg.getTime() * 1000L);// 时间
					chatMessage.setContent(bodyString);// 文本内容
					chatMessage.setStatus("");
					chatMessage.setDisplayName(msg.getNick());
					chatMessage.setDispatchOrderId(msg.getNick());
					// The row is inserted before dispatch so listeners receive the message with
					// its database id already set.
					long id = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
					chatMessage.setId(id);
					handlerMsg.what = MSG_ADD_MESSAGE;
					handlerMsg.obj = chatMessage;
					handler.sendMessage(handlerMsg);
					// ChatSaveTask is queued on the same main-thread handler right after the add
					// message, so it runs after listeners have been notified.
					postToHandler(chatMessage);
					break;
				// 语音、图片消息
				case 2001:// 语音、图片消息
					// Media bodies have the form "<source>,<kind>[,...]". The second field selects
					// picture or audio, and a body without a comma is stored as plain text.
					if (bodyString.contains(",")) {
						String[] spContent = bodyString.split(",");
						if (spContent[1].equals("Picture")) {// 图片
							chatMessage.setContentType(AppConstants.contentTypeImage);
						} else if (spContent[1].equals("Audio")) {// 语音
							chatMessage.setContentType(AppConstants.contentTypeVoice);
							// 获取语音文件
							HttpURLConnection conn = null;
							FileOutputStream out = null;
							InputStream is = null;
							try {
								URL url = new URL(spContent[0]);
								conn = (HttpURLConnection) url.openConnection();
								conn.setRequestMethod("GET");
								conn.connect();
								// 存储语音文件
								String audioCacheUrl = TfApplication.getInstance().audioCacheDir;
								// The local name is the cache directory path plus the current time
								// in milliseconds and ".amr". The path is joined directly, so
								// audioCacheDir must end with a separator.
								String fileName = audioCacheUrl + System.currentTimeMillis() + ".amr";

								File f = new File(fileName);
								out = new FileOutputStream(f);
								is = conn.getInputStream();
								byte[] buff = new byte[1024];
								int len = 0;
								while ((len = is.read(buff)) > 0) {
									out.write(buff, 0, len);
								}
								out.flush();
								out.close();
								is.close();
								// Only the first field is replaced by the local path. For example,
								// "<url>,Audio,3" becomes "<cacheDir><millis>.amr,Audio,3".
								spContent[0] = fileName;
								StringBuffer stb = new StringBuffer();
								stb.append(spContent[0]);
								for (int j = 1; j < spContent.length; j++) {
									stb.append(",");
									stb.append(spContent[j]);
								}
								bodyString = stb.toString();
							} catch (Exception e) {
								// On any failure the body keeps its remote source and the message
								// is still stored and dispatched.
								e.printStackTrace();
							} finally {
								closeQuietly(out);
								closeQuietly(is);
								if (conn != null) {
									conn.disconnect();
								}
							}
						}
					} else {
						chatMessage.setContentType(AppConstants.contentTypeText);
					}

					chatMessage.setContentKey(AppConstants.chatMessageKey);
					chatMessage.setSelfId(msg.getTid());// 自己id
					chatMessage.setState("0");
					chatMessage.setAppType(AppConstants.tradeOwnerKey);
					chatMessage.setTime("" + msg.getTime() * 1000L);// 时间

					chatMessage.setContent(bodyString);// 文本内容
					chatMessage.setStatus("");
					chatMessage.setDisplayName(msg.getNick());
					chatMessage.setDispatchOrderId(msg.getNick());
					long tmpId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
					chatMessage.setId(tmpId);
					handlerMsg.what = MSG_ADD_MESSAGE;
					handlerMsg.obj = chatMessage;
					handler.sendMessage(handlerMsg);
					postToHandler(chatMessage);
					break;
				case 3000:
				case 5000:
					// A body that does not parse as JSON falls through to the break, so the
					// message is dropped without changing the result of test.
					JSONObject msgJson = JsonUtil.convertJsonObj(bodyString);
					if (msgJson != null) {
						String status = JsonUtil.getStr(msgJson, "status");

						String appType = JsonUtil.getStr(msgJson, "appType");
						String messageType = JsonUtil.getStr(msgJson, "messageType");
						String notifyTitle = JsonUtil.getStr(msgJson, "notifyTitle");
						String notifyContent = JsonUtil.getStr(msgJson, "notifyContent");
						String dateTime = JsonUtil.getStr(msgJson, "dateTime");
						JsonUtil.getStr(msgJson, "showinbar");

						// A missing appType is treated as "tradeOwner", so such messages reach the
						// business branches below.
						if (TextUtils.isEmpty(appType)) {
							appType = "tradeOwner";
						}

						// Goods subscription messages are skipped entirely: no row, no
						// notification, and the batch result becomes false.
						if ("goodsPushMessage".equals(messageType)) {// 货源订阅消息不处理
							handled = false;
							continue;
						}

						if (appType.equals("Acquiring")) {
							handled = false;
							continue;
						} else {
							// 业务系统消息

							chatMessage.setAppType(appType);
							chatMessage.setContentType("");// content_type
							chatMessage.setTime(dateTime);
							chatMessage.setState("0");// state
							chatMessage.setContentKey(messageType);// content_key

							// The ContactMessage columns mean different things per messageType.
							// Each branch notes which payload field it stores in status,
							// dispatchOrderId, discount and feedbackStatus.
							if (AppConstants.smrzMessageKey.equals(messageType)) {// 实名认证
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus(status);
								// An approved ID-card verification also starts TFPartyApi
								// silently.
								if ("已审核".equals(status)) {
									if (notifyContent.contains("身份证")) {
										TFPartyApi.startPartySilently(context, null);
									}
								}
								chatMessage.setDisplayName("系统消息");

								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
								// clearData runs only after the row is stored and the add message
								// is queued.
								SaveDataGlobal.clearData();
							} else if (AppConstants.dispatchOrderMessageKey.equals(messageType)) {// 竞价消息
								String orderCode = JsonUtil.getStr(msgJson, "ordercode");
								String dispatchOrderId = JsonUtil.getStr(msgJson, "dispatchorderid");
								chatMessage.setDispatchOrderId(dispatchOrderId);// dispatchorderid
								chatMessage.setDisplayName("竞价消息");
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus(orderCode);// orderCode

								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.tradeMessageKey.equals(messageType)) {// 交易消息
								String type = JsonUtil.getStr(msgJson, "type");
								String tradeNumber = JsonUtil.getStr(msgJson, "tradeNumber");
								String tradeId = JsonUtil.getStr(msgJson, "tradeId");
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus(type);// status-->type
								chatMessage.setDispatchOrderId(tradeNumber);// dispatchorderid-->tradeNumber
								chatMessage.setDisplayName("交易消息");
								chatMessage.setDiscount(tradeId);// tradeid
								// 入库&广播
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);

								// 卸货提示框弹出
								final long currentTime = System.currentTimeMillis();
								long lastTime = SaveDataGlobal.getLong("TIME_LIMT", 0);
								// Math.abs means a stored time more than 30 seconds ahead of the
								// clock also lets the alert through.
								if (notifyContent.contains("卸货") && ((Math.abs(lastTime - currentTime) > 30000))) {
									SaveDataGlobal.putLong("TIME_LIMT", currentTime);
									Intent intent = new Intent("IS_PAY_ALERT");
									intent.putExtra("tradeNumber", tradeNumber);
									intent.putExtra("tradeId", tradeId);
									intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									context.sendBroadcast(intent);
								}
							} else if (AppConstants.feedbackMessageKey.equals(messageType)) {// 反馈消息
								String feedbackId = JsonUtil.getStr(msgJson, "feedBackId");
								chatMessage.setStatus(feedbackId);// feedbackId
								chatMessage.setFeedbackStatus("0");

								// Feedback rows always come from the fixed id "10000" and are
								// owned by the current operator, whatever the push's sender and
								// receiver were.
								chatMessage.setFromId("10000");
								chatMessage.setToId(BradenoCommUtil.getOperId());
								chatMessage.setSelfId(BradenoCommUtil.getOperId());// 自己id

								chatMessage.setContent(notifyContent);
								chatMessage.setState("0");
								chatMessage.setDisplayName("蓝海助手");
								// 入库~广播
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.broadcastMessageKey.equals(messageType)) {// 广播消息
								String imgUrl = JsonUtil.getStr(msgJson, "imgUrl");
								String broadcastid = JsonUtil.getStr(msgJson, "broadcastid");
								String subMessageType = JsonUtil.getStr(msgJson, "subMessageType");
								chatMessage.setStatus(broadcastid);// status--broadcastId
								chatMessage.setDispatchOrderId(imgUrl);// dispatchorderid--imgUrl
								chatMessage.setDisplayName("广播");
								chatMessage.setContent(notifyContent);
								chatMessage.setContentType(subMessageType);// content_type
								// Link broadcasts are neither stored nor dispatched, yet they do
								// not clear handled the way skipped types do.
								if (!"link".equals(subMessageType)) {// 超级链接不显示至列表
									long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
									chatMessage.setId(recordId);
									handlerMsg.what = MSG_ADD_MESSAGE;
									handlerMsg.obj = chatMessage;
									handler.sendMessage(handlerMsg);
								}
							} else if (AppConstants.walletMessageKey.equals(messageType)) {// 钱包消息
								String tradeNumber = JsonUtil.getStr(msgJson, "tradeNumber");
								String amount = JsonUtil.getStr(msgJson, "amount");
								String source = JsonUtil.getStr(msgJson, "source");
								JsonUtil.getStr(msgJson, "terminal");
								// Amount and gift type are written only when present, so missing
								// values leave those columns at their defaults.
								if (!TextUtils.isEmpty(amount)) {
									chatMessage.setDiscount(amount);// discount
								}
								String giftType = JsonUtil.getStr(msgJson, "giftType");
								if (!TextUtils.isEmpty(giftType)) {
									chatMessage.setFeedbackStatus(giftType);// feedbackstatus
								}
								chatMessage.setContent(notifyContent);
								chatMessage.setDispatchOrderId(tradeNumber);
								chatMessage.setDisplayName(notifyTitle);
								chatMessage.setStatus(source);// status
								// 入库&广播
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.freeServiceMessageKey.equals(messageType)) {// 免服务费消息
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus("0");
								chatMessage.setDisplayName("系统消息");
								// 入库&广播
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.discountMessageKey.equals(messageType)) {// 优惠消息
								String tradeNumber = JsonUtil.getStr(msgJson, "tradeNumber");
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus("discountmessage");
								chatMessage.setDispatchOrderId(tradeNumber);// dispatchorderid-->tradeNumber
								chatMessage.setDisplayName("交易消息");
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.complaintScoreMessageKey.equals(messageType)) {// 投诉消息
								chatMessage.setStatus("0");
								chatMessage.setContent(notifyContent);
								chatMessage.setDisplayName(notifyTitle);
								chatMessage.setContentKey(messageType);
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.squareMessageKey.equals(messageType)) {// 广场消息
								chatMessage.setContent(notifyContent);
								chatMessage.setStatus("0");
								long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(chatMessage));
								chatMessage.setId(recordId);
								// Square messages use the remove code, so MessageHandleCallback
								// only calls notifyStopped and the stored message object is not
								// delivered to listeners.
								handlerMsg.what = MSG_REMOVE_MESSAGE;
								handlerMsg.obj = chatMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.sayHiMessageKey.equals(messageType)) {// 打招呼消息
								String topartyname = JsonUtil.getStr(msgJson, "topartyname");
								String torealname = JsonUtil.getStr(msgJson, "torealname");
								String tooperatorid = JsonUtil.getStr(msgJson, "tooperatorid");
								JsonUtil.getStr(msgJson, "topartyid");
								String noContent = JsonUtil.getStr(msgJson, "notifyContent");
								String noDataTime = JsonUtil.getStr(msgJson, "dateTime");
								String nfocussource = JsonUtil.getStr(msgJson, "focussource");

								// The real name is preferred; the party name is used only when the
								// real name is empty.
								String name = !TextUtils.isEmpty(torealname) ? torealname : topartyname;

								// A fresh ContactMessage is built so the sender and message id
								// come from the JSON, and none of the defaults set from the push
								// header are kept.
								ContactMessage sayHiMessage = new ContactMessage();
								sayHiMessage.setFromId(tooperatorid);// 对方操作员关键字
								sayHiMessage.setMsgId(msg.getMsgid());// 消息id号

								sayHiMessage.setToId(BradenoCommUtil.getOperId());
								sayHiMessage.setSelfId(BradenoCommUtil.getOperId());// 自己id
								sayHiMessage.setState("0");
								sayHiMessage.setAppType(AppConstants.tradeOwnerKey);
								sayHiMessage.setContentKey(AppConstants.chatMessageKey);
								sayHiMessage.setTime(noDataTime);
								sayHiMessage.setContent(noContent);

								// The prompt text is stored with its source suffix, e.g. content
								// "hi" and source "nearby" give "hi@nearby"; with no source it is
								// the content alone.
								StringBuffer sb = new StringBuffer(noContent);
								if (!TextUtils.isEmpty(nfocussource)) {
									sb.append("@").append(nfocussource);
								}
								sayHiMessage.setFeedbackStatus(sb.toString());

								sayHiMessage.setContentType(AppConstants.contentTypePrompt);
								sayHiMessage.setStatus("");

								sayHiMessage.setDispatchOrderId(name);// 对方名字
								sayHiMessage.setDisplayName(name);

								long sid = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(sayHiMessage));
								sayHiMessage.setId(sid);
								handlerMsg.what = MSG_ADD_MESSAGE;
								handlerMsg.obj = sayHiMessage;
								handler.sendMessage(handlerMsg);
							} else if (AppConstants.friendsRecommendMessageKey.equals(messageType)) {// 好友推荐
								JSONArray jsonArray = JsonUtil.convertJsonArry(msgJson, "partyList");
								if (jsonArray != null && jsonArray.length() != 0) {

									ContactMessage sayHiMessage = null;
									// LocalStore is paused around the batch of inserts, resumed
									// after a successful dispatch, and stopped in finally, so stop
									// runs even when an entry fails.
									LocalStore.getInstance().pause();
									try {
										// 添加推荐人
										for (int index = 0; index < jsonArray.length(); index++) {
											sayHiMessage = new ContactMessage();
											JSONObject object = JsonUtil.convertJsonObj(jsonArray, index);
											String partyId = JsonUtil.getStr(object, "partyId");
											String nickName = JsonUtil.getStr(object, "nickName");
											String headImage = JsonUtil.getStr(object, "headImage");
											String recommendType = JsonUtil.getStr(object, "recommendType");
											String recommendReason = JsonUtil.getStr(object, "recommendReason");

											sayHiMessage.setAppType(appType);// app_type
											sayHiMessage.setContentKey(messageType);// content_key
											sayHiMessage.setTime(dateTime);
											sayHiMessage.setState("0");// state
											sayHiMessage.setMsgId(msg.getMsgid());
											sayHiMessage.setFromId(msg.getFid());
											sayHiMessage.setToId(msg.getTid());
											sayHiMessage.setContentType("");
											// For recommendations the owner column holds
											// recommendType, and partyId and headImage go into
											// feedbackStatus and discount.
											sayHiMessage.setSelfId(recommendType);
											sayHiMessage.setDispatchOrderId(nickName);// dispatchorderid-->nickName
											sayHiMessage.setContent(recommendReason);
											sayHiMessage.setDiscount(headImage);// discount
											sayHiMessage.setFeedbackStatus(partyId);// feedbackstatus
											sayHiMessage.setStatus("0");
											// 入库&广播
											long recordId = LocalStore.getInstance().insertRecord(ChatDataMapper.toContactValues(sayHiMessage));
											sayHiMessage.setId(recordId);
										}

										// Only the last inserted recommendation is dispatched,
										// carrying the total number of entries as its count, so
										// listeners get one notification per list.
										sayHiMessage.setCount(jsonArray.length());
										handlerMsg.what = MSG_ADD_MESSAGE;
										handlerMsg.obj = sayHiMessage;
										handler.sendMessage(handlerMsg);
										LocalStore.getInstance().resume();
									} catch (Exception e) {
									} finally {
										LocalStore.getInstance().stop();
									}
								} else {
									handled = false;
									continue;
								}
							} else if (AppConstants.bannerMessageKey.equals(messageType)) {// 横幅消息
								String imgUrl = JsonUtil.getStr(msgJson, "imgUrl");
								String bannerTime = JsonUtil.getStr(msgJson, "dateTime");
								String functionUrl = JsonUtil.getStr(msgJson, "functionUrl");
								String bannerId = JsonUtil.getStr(msgJson, "bannerId");
								String type = JsonUtil.getStr(msgJson, "type");
								String title = JsonUtil.getStr(msgJson, "title");
								Intent intent = new Intent("strongPushActivity");
								intent.putExtra("imgUrl", imgUrl);
								intent.putExtra("dataTime", bannerTime);
								intent.putExtra("functionUrl", functionUrl);
								intent.putExtra("bannerId", bannerId);
								intent.putExtra("type", type);
								intent.putExtra("title", title);
								intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

								// dateTime is read as epoch milliseconds, and the banner is
								// broadcast only when it falls on today's date.
								String dateMsg = DateAction.dateFormate(new Date(AppUtil.strToLong(bannerTime)), "yyyy-MM-dd");
								String dateNow = DateAction.dateFormate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
								if (!TextUtils.isEmpty(dateMsg) && !TextUtils.isEmpty(dateNow) && dateMsg.equals(dateNow)) {
									context.sendBroadcast(intent);
								}
								// Banners are never stored. Even a banner that was broadcast makes
								// the batch result false.
								handled = false;
								continue;
							} else {
								handled = false;
								continue;
							}

						}
					}
					break;
				// Any other type is ignored without a row, a notification, or a change to handled.
				default:
					break;
			}
		}

		return handled;
	}

	private void postToHandler(ContactMessage chatMessage) {
		// Posted rather than run directly, so the save task runs on the main thread after earlier
		// queued messages.
		handler.post(new ChatSaveTask(this, chatMessage));
	}

	/**
	 * Close failures are printed and swallowed, so the finally block can close both streams even
	 * after they were already closed on the success path.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {

	}

}
