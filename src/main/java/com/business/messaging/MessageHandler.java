/*
 * Turns each client message of a protobuf batch into a ContentValues row and writes it through the
 * LocalStore singleton, which the constructor initialises before test can insert anything. For
 * types 3000 and 5000 the body is JSON, and its messageType decides which JSON keys go into which
 * columns. Type 2000 stores a chat text row. Type 2001 first inspects a comma-separated body,
 * downloading audio to a local file, then falls through to the same chat row. The returned flag
 * starts true and is cleared when a notice is filtered out, has an unrecognised type, has an empty
 * recommendation list, or is a wallet notice from the SCANNER terminal; a row is still written in
 * that last case.
 */
package com.business.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.JsonUtil;
import com.business.model.MessageCallback;
import bradeno.com.database.LocalStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saves received messages to the local database. Returns false when a
 * message is skipped or its type is not recognized.
 */
@Instrumented
public class MessageHandler implements MessageCallback {
    /**
     * Kept only for the voice directory lookup when an audio chat message is downloaded.
     */
    private Context context;

    /**
     * LocalStore is initialised with the application context before the first call to test, which
     * inserts through the same singleton.
     */
    public MessageHandler(Context context) {
        LocalStore.getInstance().init(context.getApplicationContext());
        this.context = context;
    }

    /**
     * Returns true unless some message is filtered or unrecognised. A JSON body that fails to
     * parse is skipped without clearing the flag. Message types other than 2000, 2001, 3000 and
     * 5000 match no case, so they write nothing and leave the flag unchanged.
     */
    @Override
    public boolean test(ProtbufClient.Msgs msgs) {
        List<ProtbufClient.ClientMsg> list = msgs.getMsgListList();
        boolean result = true;
        // Walks the list from the last message to the first, so rows are inserted in reverse list
        // order.
        for (int i = list.size() - 1; i >= 0; i--) {
            ProtbufClient.ClientMsg pbclientmsg = (ProtbufClient.ClientMsg) list.get(i);
            int msgType = pbclientmsg.getMtype();
            // A fresh row is made for each message. The id, sender and receiver columns are set
            // first, and branches below may overwrite them; for example, feedback notices replace
            // fromoperid.
            ContentValues cv = new ContentValues();
            cv.put("messageid", pbclientmsg.getMsgid());
            cv.put("fromoperid", pbclientmsg.getFid());
            cv.put("tooperid", pbclientmsg.getTid());
            // owner is the receiver id for every row except friend recommendations, which
            // overwrite it with recommendType.
            cv.put("owner", pbclientmsg.getTid());
            String body = pbclientmsg.getBody().toStringUtf8();
            // Default for chat rows; the 2001 handling may change it to image or voice before
            // falling through.
            String chattype = "text";

            switch (msgType) {
                case 3000:
                case 5000:
                    JSONObject json = JsonUtil.convertJsonObj(body);
                    if (json == null) {
                        continue;
                    }
                    String status = JsonUtil.getStr(json, "status");
                    String appType = JsonUtil.getStr(json, "appType");
                    String messageType = JsonUtil.getStr(json, "messageType");
                    String nickName = JsonUtil.getStr(json, "notifyTitle");
                    String content = JsonUtil.getStr(json, "notifyContent");
                    String datetime = JsonUtil.getStr(json, "dateTime");
                    // An empty appType is treated as tradeDriver, so only an explicit Acquiring
                    // value is filtered out below.
                    if(TextUtils.isEmpty(appType)) {
                        appType = "tradeDriver";
                    }
                    // Car recommendations and Acquiring notices are dropped without writing a row,
                    // and they make test return false.
                    if ("carRecommendMessage".equals(messageType)) {
                        result = false;
                        continue;
                    }
                    if (appType.equals("Acquiring")) {
                        result = false;
                        continue;
                    }
                    // These columns are shared by every notice type; individual branches add their
                    // own fields and some overwrite these.
                    cv.put("chattype", "");
                    cv.put("datetime",datetime);
                    cv.put("status","0");
                    cv.put("messagetype",messageType);
                    if ("smrzMessage".equals(messageType)) {
                        cv.put("content",content);
                        cv.put("sendstatus",status);
                        LocalStore.getInstance().insertRecord(cv);
                    } else if ("tradeMessage".equals(messageType)) {//交易接收消息
                        String subMessageType = JsonUtil.getStr(json, "subMessageType");
                        String type = JsonUtil.getStr(json, "type");
                        String tradeNumber = JsonUtil.getStr(json, "tradeNumber");
                        String tradeId = JsonUtil.getStr(json, "tradeId");
                        // Trade notices reuse generic columns: the trade number goes into
                        // nickname, the trade id into amount and the type into sendstatus.
                        cv.put("nickname",tradeNumber);
                        cv.put("amount",tradeId);
                        cv.put("content",content);
                        cv.put("sendstatus",type);
                        LocalStore.getInstance().insertRecord(cv);
                        // 货主发来司机抢单消息，更新推送时间
                        if ("tradeOwner".equals(appType)) {
                            if ("tradeDriver".equals(subMessageType)) {
                                // The push time is stored only when more than 30 seconds have
                                // passed since the stored value. For example, a stored 100000 and
                                // now 125000 differ by 25000, so the old value is kept; now 131000
                                // differs by 31000, so it is stored.
                                long millis = System.currentTimeMillis();
                                long lastPushStamp = SaveDataGlobal.getLong("LINE_TRADE_PUSH_TIMES",0);
                                if (millis - lastPushStamp > 30 * 1000) {
                                    SaveDataGlobal.putLong("LINE_TRADE_PUSH_TIMES",millis);
                                }
                            }
                        }
                    } else if ("broadcastMessage".equals(messageType)) {
                        String broadcastid = JsonUtil.getStr(json, "broadcastid");
                        String imgUrl = JsonUtil.getStr(json, "imgUrl");
                        String subMessageType = JsonUtil.getStr(json, "subMessageType");
                        // Broadcast fields go into generic columns: the image URL into nickname,
                        // the broadcast id into sendstatus and the sub-type into chattype.
                        cv.put("nickname", imgUrl);
                        cv.put("sendstatus", broadcastid);
                        cv.put("content", content);
                        cv.put("chattype", subMessageType);
                        LocalStore.getInstance().insertRecord(cv);
                    } else if ("feedbackMessage".equals(messageType)) {
                        String feedbackId = JsonUtil.getStr(json,"feedBackId");
                        cv.put("sendstatus", feedbackId);
                        cv.put("from_to","0");
                        // Feedback rows replace the sender id from the message with the fixed
                        // value 10000 and set from_to to 0.
                        cv.put("fromoperid","10000");
                        cv.put("content",content);
                        cv.put("status","0");
                        LocalStore.getInstance().insertRecord(cv);
                    } else if ("walletMessage".equals(messageType)) {
                        String orderCode = JsonUtil.getStr(json,"tradeNumber");
                        String amount = JsonUtil.getStr(json,"amount");
                        String source = JsonUtil.getStr(json,"source");
                        String terminal = JsonUtil.getStr(json,"terminal");
                        // amount and from_to are written only when the JSON values are non-empty;
                        // otherwise those columns stay unset.
                        if (!TextUtils.isEmpty(amount)) {
                            cv.put("amount",amount);
                        }
                        cv.put("content",content);
                        cv.put("nickname",orderCode);
                        cv.put("sendstatus",source);
                        String giftType = JsonUtil.getStr(json,"giftType");
                        if (!TextUtils.isEmpty(giftType)) {
                            cv.put("from_to",giftType);
                        }
                        LocalStore.getInstance().insertRecord(cv);
                        // The row is still inserted for scanner wallet notices; only the returned
                        // flag changes.
                        if("SCANNER".equals(terminal)){
                            result = false;
                        }
                    }else if ("squareMessage".equals(messageType)) {
                        cv.put("content", content);
                        cv.put("sendstatus", "0");
                        LocalStore.getInstance().insertRecord(cv);
                    } else if ("freeServiceMessage".equals(messageType)) {
                        cv.put("content", content);
                        cv.put("sendstatus", "0");
                        cv.put("nickname", nickName);
                        LocalStore.getInstance().insertRecord(cv);
                    } else if("discountMessage".equals(messageType)){
                        //返利通知
                        String discountDesc = JsonUtil.getStr(json,"tradeNumber");
                        String merchantCode = JsonUtil.getStr(json,"merchantCode");
                        cv.put("content", content);
                        cv.put("sendstatus", "0");
                        cv.put("nickname", discountDesc);
                        // amount is set only when merchantCode is non-null.
                        if(null!=merchantCode){
                            cv.put("amount",merchantCode);
                        }
                        LocalStore.getInstance().insertRecord(cv);
                    }else if ("sayHiMessage".equals(messageType)) {
                        //打招呼
                        String topartyname = JsonUtil.getStr(json, "topartyname");
                        String torealname = JsonUtil.getStr(json, "torealname");
                        String tooperatorid = JsonUtil.getStr(json, "tooperatorid");
                        String notifyContent = JsonUtil.getStr(json, "notifyContent");
                        String dateTime = JsonUtil.getStr(json, "dateTime");
                        String focussource = JsonUtil.getStr(json, "focussource");
                        // Say-hi notices are stored as chat prompts: messagetype becomes
                        // chatMessage, and the sender column takes tooperatorid in place of the
                        // message's sender id.
                        cv.put("fromoperid", tooperatorid);
                        cv.put("datetime", dateTime);
                        cv.put("status", "0");
                        cv.put("messagetype", "chatMessage");
                        cv.put("content", notifyContent);
                        // from_to joins the text and its source with @, so hi and nearby give
                        // hi@nearby; an empty source leaves just the text.
                        StringBuffer fromTo = new StringBuffer(notifyContent);
                        if(!TextUtils.isEmpty(focussource)) {
                            fromTo.append("@").append(focussource);
                        }
                        cv.put("from_to", fromTo.toString());
                        cv.put("chattype", "prompt");
                        cv.put("sendstatus", "0");
                        // Falls back to topartyname when no real name is given.
                        if (TextUtils.isEmpty(torealname)) {
                            torealname = topartyname;
                        }
                        cv.put("nickname", torealname);
                        LocalStore.getInstance().insertRecord(cv);
                    } else if ("complaintScoreMessage".equals(messageType)) {
                        //申诉评分
                        cv.put("sendstatus", "0");
                        cv.put("content", content);
                        cv.put("messagetype", messageType);
                        LocalStore.getInstance().insertRecord(cv);
                    }else if("friendsRecommendMessage".equals(messageType)){
                        // An absent or empty partyList writes nothing and clears the returned
                        // flag.
                        JSONArray array = JsonUtil.convertJsonArry(json, "partyList");
                        if (array == null || array.length() == 0) {
                            result = false;
                            continue;
                        }
                        // The inserts are bracketed by pause and then resume, which runs only if
                        // the loop finishes without throwing. stop in the finally block runs
                        // either way. Any exception in the loop is caught and ignored.
                        LocalStore.getInstance().pause();
                        try {
                            for (int j2 = 0; j2 < array.length(); j2++) {
                                JSONObject obj = JsonUtil.convertJsonObj(array, j2);
                                String partyId = JsonUtil.getStr(obj, "partyId");
                                String recommendNickName = JsonUtil.getStr(obj, "nickName");
                                String headImage = JsonUtil.getStr(obj, "headImage");
                                String recommendType = JsonUtil.getStr(obj, "recommendType");
                                String recommendReason = JsonUtil.getStr(obj, "recommendReason");
                                // The same ContentValues is reused for every entry, so a column
                                // set for an earlier entry carries over unless it is overwritten.
                                // Each entry writes one row, with owner set to recommendType and
                                // partyId in from_to.
                                cv.put("messagetype", messageType);
                                cv.put("datetime",datetime);
                                cv.put("sendstatus","0");
                                cv.put("chattype","");
                                cv.put("owner", recommendType);
                                cv.put("nickname", recommendNickName);
                                cv.put("content", recommendReason);
                                cv.put("amount", headImage);
                                cv.put("from_to", partyId);
                                cv.put("sendstatus","0");
                                LocalStore.getInstance().insertRecord(cv);
                            }
                            LocalStore.getInstance().resume();
                        } catch (Exception e) {
                        } finally {
                            LocalStore.getInstance().stop();
                        }
                    }else {
                        // An unrecognised messageType writes no row and clears the returned flag.
                        result = false;
                    }
                    break;
                case 2001:
                    // A body without a comma is stored unchanged as text. Otherwise the second
                    // field picks Picture, which becomes an image row, or Audio, which triggers
                    // the voice download.
                    if (body.contains(",")) {
                        String[] bodyarr = body.split(",");
                        if (bodyarr[1].equals("Picture")) {
                            chattype = "image";
                        } else if (bodyarr[1].equals("Audio")) {
                            // downloads the audio file and stores its local path in the body
                            try {
                                URL url = new URL(bodyarr[0]);
                                HttpURLConnection conn = (HttpURLConnection) (!(url instanceof URL) ? url.openConnection() : HttpInstrumentation.openConnection((URL) url));
                                conn.setRequestMethod("GET");
                                conn.connect();
                                // The file is named by the current time in milliseconds, with an
                                // .amr suffix, inside the voice directory.
                                String path = ContentFilter.getVoiceDir(context) + System.currentTimeMillis() + ".amr";
                                File file = new File(path);
                                try (FileOutputStream fos = new FileOutputStream(file);
                                     InputStream is = conn.getInputStream()) {
                                    byte[] buffer = new byte[1024];
                                    int len = 0;
                                    // Copies 1 KB at a time while read returns a positive count.
                                    // The streams are closed by try-with-resources, and the
                                    // connection is disconnected even if copying throws.
                                    while ((len = is.read(buffer)) > 0) {
                                        fos.write(buffer, 0, len);
                                    }
                                    fos.flush();
                                } finally {
                                    conn.disconnect();
                                }
                                bodyarr[0] = path;
                                StringBuilder strsb = new StringBuilder();
                                strsb.append(bodyarr[0]);
                                if (bodyarr.length > 1) {
                                    for (int index = 1; index < bodyarr.length; index++) {
                                        strsb.append(",");
                                        strsb.append(bodyarr[index]);
                                    }
                                }
                                body = strsb.toString();
                                chattype = "voice";
                            } catch (Exception e) {
                                e.printStackTrace();
                                chattype = "voice";
                            }
                        }
                    }
                    // falls through to store the chat message
                case 2000:
                    // Chat rows take the protobuf nick as nickname and the body text, possibly
                    // rewritten above, as content.
                    cv.put("tooperid", pbclientmsg.getTid());
                    cv.put("chattype", chattype);
                    cv.put("messagetype", "chatMessage");
                    cv.put("status", "0");
                    // The message time is multiplied by 1000 as a long and stored as a string, so
                    // 5 becomes 5000.
                    cv.put("datetime", "" + pbclientmsg.getTime() * 1000L);
                    cv.put("content", body);
                    cv.put("sendstatus", "");
                    cv.put("nickname", pbclientmsg.getNick());
                    LocalStore.getInstance().insertRecord(cv);
                    break;
            }

        }
        // The flag covers the whole batch, so one filtered message makes the result false even
        // though other messages were stored.
        return result;
    }
}
