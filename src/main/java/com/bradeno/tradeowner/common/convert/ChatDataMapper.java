/*
 * Converts between Android ContentValues rows and the app's model objects in both directions: chat
 * messages, conversation summaries, history addresses, car-paired entries, contact messages,
 * routes held in OwnerInfo, and phone-number records held in QuadRecord. Every method is static
 * and stateless, so calls can come in any order. Each list method loops over its single-row
 * counterpart and collects the results in input order. The chat pair also encodes an audio
 * duration inside the content column, and toChatMessage splits it back out.
 */
package com.bradeno.tradeowner.common.convert;

import android.content.ContentValues;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.entity.HistoryAddress;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.contact.entity.ContactMessage;
import com.bradeno.tradeowner.lbc.entity.OwnerInfo;
import com.bradeno.tradeowner.tfmessage.business.model.cache.CachedConversation;
import com.bradeno.tradeowner.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ContentStatu;
import com.bradeno.tradeowner.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradeowner.tfmessage.business.model.chat.TextMessage;
import com.bradeno.tradeowner.tfmessage.business.model.chat.VideoMessage;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.entity.QuadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * There are no fields, so nothing is shared between calls, and every list method returns a new
 * ArrayList.
 */
public class ChatDataMapper {

    /**
     * Builds the row for a message the local user is sending. The owner column is set to the
     * sender, so toChatMessage reports it as fromSelf. Status "1" reads back as
     * ContentStatu.readed, and sendStatus flagOffValue reads back as MessageStatu.Sending. No rid
     * is written, so rid exists only on rows read back from storage.
     */
    public static ContentValues toChatValues(final String fromUid, final String toUid, final ChatMessage chatMessage){
        ContentValues values = new ContentValues();

        values.put("messageId", chatMessage.getMessageId());
        values.put("fromoperId",fromUid);
        values.put("tooperId",toUid);
        values.put("status","1");
        values.put("messageType",AppConstants.chatMessageKey);

        values.put("dateTime",chatMessage.getDateTime());


        String content = "";

        content = chatMessage.getContent();

        // voice messages store their duration after the content, separated by a comma
        if(chatMessage instanceof  AudioMessage){
            AudioMessage audioMessage = (AudioMessage) chatMessage;
            // For example, content "voice.amr" with a duration of 12 is stored as "voice.amr,12".
            content = content + "," + audioMessage.getDuration();
        }

        values.put("content",content);
        values.put("chatType",chatMessage.getChatType());
        values.put("sendStatus",AppConstants.flagOffValue);
        values.put("nickName",chatMessage.getNickName());
        values.put("owner",fromUid);

        return values;
    }

    /**
     * Rebuilds a typed message from a stored row, picking the subclass from chatType. A null
     * content, or a chatType equal to none of the five constants, gives null. The row must carry
     * rid, status, chatType, sendStatus and owner: rid is unboxed into an int, and the others have
     * equals called on them.
     */
    public static ChatMessage toChatMessage(final ContentValues values){
        ChatMessage chatMessage = null;

        int rid = values.getAsInteger("rid");
        String statu = values.getAsString("status");
        String dateTime = values.getAsString("dateTime");
        String content = values.getAsString("content");
        String chatType = values.getAsString("chatType");
        String sendStatus = values.getAsString("sendStatus");
        String nickName = values.getAsString("nickName");
        String fromUid = values.getAsString("fromoperId");
        String from_to = values.getAsString("from_to");

        if(content == null){
            return null;
        }

        // The content is split once up front. Image, video, prompt and voice keep only the piece
        // before the first comma, while text uses the whole string, so commas a user typed stay
        // intact.
        String[] detailArray  = content.split(",");

        if(chatType.equals(AppConstants.contentTypeText)){
            TextMessage textMessage = new TextMessage();
            textMessage.setContent(content);
            chatMessage = textMessage;
        }else if(chatType.equals(AppConstants.contentTypeImage)){
            ImageMessage imageMessage = new ImageMessage();
            imageMessage.setContent(detailArray[0]);
            chatMessage = imageMessage;
        } else if(chatType.equals(AppConstants.contentTypeVoice)){
            AudioMessage audioMessage = new AudioMessage();
            chatMessage = audioMessage;

            try{
                // The duration is always the last piece, so "voice.amr,12" gives 12. Content with
                // no comma, such as "voice.amr", makes the last piece the path itself.
                // Integer.valueOf then throws, and the empty catch keeps the message with
                // AudioMessage's initial duration.
                audioMessage.setDuration(Integer.valueOf(detailArray[detailArray.length-1]));
            }catch (Exception e){}

            chatMessage.setContent(detailArray[0]);
        } else if(chatType.equals(AppConstants.contentTypeVideo)){
            VideoMessage videoMessage = new VideoMessage();
            videoMessage.setContent(detailArray[0]);
            chatMessage = videoMessage;
        }else if(chatType.equals(AppConstants.contentTypePrompt)){
            TextMessage textMessage = new TextMessage();
            textMessage.setContent(detailArray[0]);
            // Prompt rows are the only type that copies from_to onto the message.
            textMessage.setFromTo(from_to);
            chatMessage = textMessage;
        }

        if(chatMessage != null){
            chatMessage.setRid(rid);
            // dateTime is stored as a string and parsed back to a long through AppUtil.strToLong.
            chatMessage.setDateTime(AppUtil.strToLong(dateTime));
            chatMessage.setContentStatus(statu.equals("1") ? ContentStatu.readed : ContentStatu.unRead);
            // sendStatus maps three ways: unsetValue gives Failed, flagOffValue gives Sending, and
            // any other value gives Success.
            chatMessage.setMessageStatus(sendStatus.equals(AppConstants.unsetValue) ? MessageStatu.Failed:(sendStatus.equals(AppConstants.flagOffValue) ? MessageStatu.Sending:MessageStatu.Success));
            // fromSelf is true when the row's owner is also its sender, matching what toChatValues
            // writes for outgoing messages.
            chatMessage.setFromSelf(values.getAsString("owner").equals(fromUid));
            chatMessage.setNickName(nickName);
        }

        return chatMessage;
    }

    /**
     * A null list gives an empty list. Null rows and rows that toChatMessage turns into null are
     * dropped, so the result can be shorter than the input while keeping its order.
     */
    public static List<ChatMessage> toChatMessages(final List<ContentValues> valuesArray){
        List<ChatMessage> chatMessages = new ArrayList<>();

        if(valuesArray != null){
            for(ContentValues values:valuesArray){
                if(values == null){
                    continue;
                }
                ChatMessage chatMessage = toChatMessage(values);
                if(chatMessage != null){
                    chatMessages.add(chatMessage);
                }
            }
        }

        return chatMessages;
    }

    /**
     * Builds one conversation-list entry from a message row, carrying over its unread count, time
     * and nickname.
     */
    public static CachedConversation toConversation(final ContentValues values){

        String toUid = values.getAsString("tooperId");
        String fromUid = values.getAsString("fromoperId");
        CachedConversation cachedConversation = new CachedConversation();

        cachedConversation.setRid(values.getAsInteger("rid"));
        cachedConversation.setUnreadCount(values.getAsInteger("unreadCount"));
        cachedConversation.setDateTime(AppUtil.strToLong(values.getAsString("dateTime")));
        cachedConversation.setNickName(values.getAsString("nickName"));

        String content = values.getAsString("content");
        String chatType = values.getAsString("chatType");
        // Image and voice rows show a fixed label instead of their stored content, so a file path
        // or an audio ",duration" suffix never reaches the preview. Every other chatType keeps the
        // raw content.
        if(AppConstants.contentTypeImage.equals(chatType)){
            content = "[图片]";
        }else if(AppConstants.contentTypeVoice.equals(chatType)){
            content ="[语音]";
        }

        cachedConversation.setContent(content);

        String owner = values.getAsString("owner");

        // the conversation is identified by the other party
        cachedConversation.setConversationId(owner.equals(fromUid) ? toUid : fromUid);

        return cachedConversation;
    }

    /**
     * A null list gives an empty list; otherwise there is one entry per row, in input order.
     */
    public static List<CachedConversation> toConversations(final List<ContentValues> valuesArray){
        List<CachedConversation> conversations = new ArrayList<>();

        if(valuesArray != null){
            for(ContentValues contentValues:valuesArray){
                CachedConversation cachedConversation = toConversation(contentValues);
                conversations.add(cachedConversation);
            }
        }

        return conversations;
    }

    /**
     * Several fields come from columns with different names: detail from dispatch_address_type,
     * postalCode from time_stamp, street from user_id, and tag from data1. toHistoryValues uses
     * the same ten pairings, so a round trip puts each value back into the same field.
     */
    public static HistoryAddress toHistoryAddress(final ContentValues values){
        HistoryAddress historyAddress = new HistoryAddress();

        historyAddress.province = values.getAsString("history_province");
        historyAddress.provinceCode = values.getAsString("history_province_code");
        historyAddress.city = values.getAsString("history_city");
        historyAddress.cityCode = values.getAsString("history_city_code");
        historyAddress.district = values.getAsString("history_county");
        historyAddress.districtCode = values.getAsString("history_county_code");
        historyAddress.detail = values.getAsString("dispatch_address_type");
        historyAddress.postalCode = values.getAsString("time_stamp");
        historyAddress.street = values.getAsString("user_id");
        historyAddress.tag = values.getAsString("data1");

        return historyAddress;
    }

    /**
     * A null list gives an empty list; otherwise there is one address per row, in input order.
     */
    public static List<HistoryAddress> toHistoryAddresses(final List<ContentValues> valuesArray){
        List<HistoryAddress> historyAddressArray = new ArrayList<>();

        if(valuesArray != null){
            for(ContentValues values:valuesArray){
                HistoryAddress address = toHistoryAddress(values);
                historyAddressArray.add(address);
            }
        }

        return historyAddressArray;
    }

    /**
     * Mirrors toHistoryAddress column for column. ContentValues.put stores a null field as a null
     * column value rather than skipping it.
     */
    public static ContentValues toHistoryValues(final HistoryAddress historyAddress){
        ContentValues contentValues = new ContentValues();
        contentValues.put("history_province",historyAddress.province);
        contentValues.put("history_province_code",historyAddress.provinceCode);
        contentValues.put("history_city",historyAddress.city);
        contentValues.put("history_city_code",historyAddress.cityCode);
        contentValues.put("history_county",historyAddress.district);
        contentValues.put("history_county_code",historyAddress.districtCode);
        contentValues.put("user_id",historyAddress.street);
        contentValues.put("dispatch_address_type",historyAddress.detail);
        contentValues.put("time_stamp",historyAddress.postalCode);
        contentValues.put("data1",historyAddress.tag);
        return contentValues;
    }


    /**
     * A null list gives an empty list; otherwise there is one entry per row, in input order.
     */
    public static List<CarPairedDomain> toCarPairedDomains(List<ContentValues> list) {
        List<CarPairedDomain> carPairedDomains = new ArrayList<>();
        if(list == null){
            return carPairedDomains;
        }

        for(ContentValues contentValues : list){
            CarPairedDomain carPairedDomain = toCarPairedDomain(contentValues);
            carPairedDomains.add(carPairedDomain);
        }

        return carPairedDomains;
    }

    /**
     * Most setters read a same-named column. The exceptions are Sfzrz from cartypeinfo, Realname
     * from description, Jszrz from carlengthmin, Xszrz from carlengthmax, and Tooperatorid from
     * pgid.
     */
    public static CarPairedDomain toCarPairedDomain(final ContentValues values){
        CarPairedDomain carPairedDomain = new CarPairedDomain();

        carPairedDomain.setTelephonenumber(values.getAsString("telephonenumber"));
        carPairedDomain.setPartylinkmanid(values.getAsString("partylinkmanid"));
        carPairedDomain.setInvisible(values.getAsString("invisible"));
        carPairedDomain.setFromprovince(values.getAsString("fromprovince"));
        carPairedDomain.setFromcity(values.getAsString("fromcity"));
        carPairedDomain.setFromregion(values.getAsString("fromregion"));
        carPairedDomain.setToprovince(values.getAsString("toprovince"));
        carPairedDomain.setTocity(values.getAsString("tocity"));
        carPairedDomain.setToregion(values.getAsString("toregion"));
        carPairedDomain.setSfzrz(values.getAsString("cartypeinfo"));
        carPairedDomain.setMobilenumber(values.getAsString("mobilenumber"));
        carPairedDomain.setRealname(values.getAsString("description"));
        carPairedDomain.setMessageType(values.getAsString("messagetype"));
        carPairedDomain.setPartyid(values.getAsString("partyid"));
        carPairedDomain.setJszrz(values.getAsString("carlengthmin"));
        carPairedDomain.setXszrz(values.getAsString("carlengthmax"));
        carPairedDomain.setTooperatorid(values.getAsString("pgid"));       carPairedDomain.setName(values.getAsString("name"));

        return carPairedDomain;
    }

    /**
     * Writes one column per getter, including time, which toCarPairedDomain does not read. Null
     * getters are stored as null column values.
     */
    public static ContentValues carPairedToValues(final CarPairedDomain carPairedDomain){
        ContentValues contentValues = new ContentValues();

        contentValues.put("fromprovince",carPairedDomain.getFromprovince());
        contentValues.put("fromcity",carPairedDomain.getFromcity());
        contentValues.put("fromregion",carPairedDomain.getFromregion());
        contentValues.put("toprovince",carPairedDomain.getToprovince());
        contentValues.put("tocity",carPairedDomain.getTocity());
        contentValues.put("toregion",carPairedDomain.getToregion());
        contentValues.put("cartypeinfo",carPairedDomain.getSfzrz());
        contentValues.put("carlengthmin",carPairedDomain.getXszrz());
        contentValues.put("carlengthmax",carPairedDomain.getJszrz());
        contentValues.put("mobilenumber",carPairedDomain.getMobilenumber());
        contentValues.put("description",carPairedDomain.getRealname());
        contentValues.put("time",carPairedDomain.getTime());
        contentValues.put("messagetype",carPairedDomain.getMessageType());
        contentValues.put("partyid",carPairedDomain.getPartyid());
        contentValues.put("tooperatorid",carPairedDomain.getTooperatorid());
        contentValues.put("invisible",carPairedDomain.getInvisible());
        contentValues.put("partylinkmanid",carPairedDomain.getPartylinkmanid());
        contentValues.put("telephonenumber",carPairedDomain.getTelephonenumber());
        contentValues.put("name",carPairedDomain.getName());

        return contentValues;
    }

    /**
     * A null message gives an empty ContentValues instead of null, so callers always get an
     * object. Like toChatValues, no rid is written.
     */
    public static ContentValues toContactValues(final ContactMessage contactMessage){

        ContentValues values = new ContentValues();

        if(contactMessage!=null){
            values.put("content",contactMessage.getContent());
            values.put("messageId",contactMessage.getMessageId());
            values.put("fromoperId",contactMessage.getFromOperId());
            values.put("tooperId",contactMessage.getToOperId());
            values.put("status",contactMessage.getStatus());
            values.put("appType",contactMessage.getAppType());
            values.put("messageType",contactMessage.getMessageType());
            values.put("dateTime",contactMessage.getDateTime());
            values.put("chatType",contactMessage.getChatType());
            values.put("sendStatus",contactMessage.getSendStatus());
            values.put("nickName",contactMessage.getNickName());
            values.put("owner",contactMessage.getOwner());
            values.put("amount",contactMessage.getAmount());
            values.put("from_to",contactMessage.getFromTo());
        }

        return values;
    }


    /**
     * Copies every column, including rid, onto the same-named setter. Unlike toChatMessage,
     * dateTime stays a string here and content is not split on commas.
     */
    public static ContactMessage toContactMessage(final ContentValues values){
        ContactMessage contactMessage = new ContactMessage();

        contactMessage.setRid(values.getAsInteger("rid"));
        contactMessage.setMessageId(values.getAsString("messageId"));
        contactMessage.setFromOperId(values.getAsString("fromoperId"));
        contactMessage.setToOperId(values.getAsString("tooperId"));
        contactMessage.setStatus(values.getAsString("status"));
        contactMessage.setAppType(values.getAsString("appType"));
        contactMessage.setMessageType(values.getAsString("messageType"));
        contactMessage.setDateTime(values.getAsString("dateTime"));
        contactMessage.setContent(values.getAsString("content"));
        contactMessage.setChatType(values.getAsString("chatType"));
        contactMessage.setSendStatus(values.getAsString("sendStatus"));
        contactMessage.setNickName(values.getAsString("nickName"));
        contactMessage.setAmount(values.getAsString("amount"));
        contactMessage.setFromTo(values.getAsString("from_to"));
        contactMessage.setOwner(values.getAsString("owner"));

        return contactMessage;
    }


    /**
     * Produces one message per row, in input order; a null list gives an empty list.
     */
    public static List<ContactMessage> toContactMessages(final List<ContentValues> valuesArray){
        List<ContactMessage> contactMessages = new ArrayList<>();

        if(valuesArray!=null){

            for(ContentValues values:valuesArray){
                ContactMessage contactMessage = toContactMessage(values);
                contactMessages.add(contactMessage);
            }
        }

        return contactMessages;
    }

    /**
     * 路线转换 ContentValues
     */
    public static ContentValues routeToValues(final OwnerInfo ownerInfo) {
        // Stores OwnerInfo fields in route columns: user id under partid, user name under
        // fromprovince, mobile under fromcity, card number under toprovince, bank name under
        // tocity, and email under date.
        ContentValues values = new ContentValues();
        values.put("partid",ownerInfo.getUserId());
        values.put("fromprovince",ownerInfo.getUserName());
        values.put("fromcity",ownerInfo.getMobile());
        values.put("toprovince",ownerInfo.getCardNo());
        values.put("tocity",ownerInfo.getBankName());
        values.put("date",ownerInfo.getEmail());
        return values;
    }

    /**
     * contentValues  List FromRoute
     */

    public static List<OwnerInfo> toRoutes(final List<ContentValues> valuesArray) {
        // Reads each row into a new OwnerInfo. partyId goes to userId and oid goes to address, and
        // the four place columns go back into the same fields that routeToValues took them from. A
        // null list gives an empty list.
        List<OwnerInfo> ownerInfoArray = new ArrayList<>();
        if(valuesArray != null){
            for (ContentValues values : valuesArray){
                OwnerInfo info = new OwnerInfo();
                info.setUserId(values.getAsString("partyId"));
                info.setAddress(values.getAsString("oid"));
                info.setUserName(values.getAsString("fromprovince"));
                info.setMobile(values.getAsString("fromcity"));
                info.setCardNo(values.getAsString("toprovince"));
                info.setBankName(values.getAsString("tocity"));
                ownerInfoArray.add(info);
            }
        }
        return ownerInfoArray;
    }

    /**
     * 手机号码转换
     *
     * */
    public static QuadRecord toPhoneNumbers(ContentValues values){
        // Delta is read from homeNumber and Gamma from phoneNumber.
        QuadRecord quadRecord = new QuadRecord();
        quadRecord.setDelta(values.getAsString("homeNumber"));
        quadRecord.setGamma(values.getAsString("phoneNumber"));
        return quadRecord;
    }

    /**
     * 手机号码转换 to ContentValues
     *
     * */
    public static ContentValues phoneNumbersToValues(final QuadRecord record){
        // Gamma is written under mobilenumber and Delta under homenumber.
        ContentValues values = new ContentValues();
        values.put("mobilenumber",record.getGamma());
        values.put("homenumber",record.getDelta());
        return values;
    }

}
