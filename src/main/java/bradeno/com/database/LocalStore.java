package bradeno.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库tf56DB的读写入口。写入和读出都用ContentValues。
 * 
 * Record表的行属于owner列记录的本地操作员；读出Record时列名换成调用方使用的写法（messageId、
 * fromoperId、dateTime、chatType……），与ChatDataMapper一致。
 */
public class LocalStore {
	private static final String RECORD_COLUMNS = "rid, messageid AS messageId, fromoperid AS fromoperId, tooperid AS tooperId, status,"
			+ " apptype AS appType, messagetype AS messageType, datetime AS dateTime, content, chattype AS chatType,"
			+ " sendstatus AS sendStatus, nickname AS nickName, amount, from_to, owner";

	private static final String FEEDBACK_MESSAGE = "feedbackMessage";
	private static final String FRIENDS_RECOMMEND_MESSAGE = "friendsRecommendMessage";
	private static final String CHAT_MESSAGE = "chatMessage";
	/** 好友推荐的owner列存的是推荐类型，按接收人tooperid归属操作员 */
	private static final String OWNER_OR_RECEIVER = "(CASE messagetype WHEN ? THEN tooperid ELSE owner END)=?";

	private static LocalStore instance;

	private DatabaseManager manager;

	private Context context;

	private LocalStore() {
	}

	public static synchronized LocalStore getInstance() {
		if (instance == null) {
			instance = new LocalStore();
		}
		return instance;
	}

	/**
	 * 打开数据库；同一个Application多次调用只打开一次
	 */
	public synchronized void init(Context context) {
		Context appContext = context.getApplicationContext();
		if (manager == null || this.context != appContext) {
			this.context = appContext;
			manager = new DatabaseManager(appContext);
		}
	}

	/**
	 * 批量写入开始：开启事务
	 */
	public void pause() {
		manager.beginTransaction();
	}

	/**
	 * 批量写入成功：标记事务成功
	 */
	public void resume() {
		manager.setTransactionSuccessful();
	}

	/**
	 * 批量写入结束：结束事务，未调用resume时回滚
	 */
	public void stop() {
		manager.endTransaction();
	}

	/*********************** 消息记录 Record ***********************/

	/**
	 * 插入一条消息，返回rid，失败返回-1
	 */
	public int insertRecord(ContentValues values) {
		return manager.insert("Record", values);
	}

	public boolean deleteRecord(int rid) {
		return manager.delete("Record", "rid=?", new String[] { String.valueOf(rid) });
	}

	/**
	 * 操作员的某几类消息，新的在前
	 */
	public List<ContentValues> getRecordsByTypes(String operId, int start, int count, String[] types) {
		String[] args = typeArgs(FRIENDS_RECOMMEND_MESSAGE, typeArgs(operId, types));
		String[] pageArgs = new String[args.length + 2];
		System.arraycopy(args, 0, pageArgs, 0, args.length);
		pageArgs[args.length] = String.valueOf(count);
		pageArgs[args.length + 1] = String.valueOf(start);
		return query("SELECT " + RECORD_COLUMNS + " FROM Record WHERE " + OWNER_OR_RECEIVER + " AND messagetype IN (" + placeholders(types.length)
				+ ") ORDER BY rid DESC LIMIT ? OFFSET ?", pageArgs);
	}

	/**
	 * 把操作员的某几类消息全部标为已读（好友推荐按接收人tooperid）
	 */
	public boolean markTypesRead(String operId, String... types) {
		ContentValues values = new ContentValues();
		values.put("status", "1");
		return manager.update("Record", values, OWNER_OR_RECEIVER + " AND messagetype IN (" + placeholders(types.length) + ")",
				typeArgs(FRIENDS_RECOMMEND_MESSAGE, typeArgs(operId, types)));
	}

	/**
	 * 操作员某几类消息中未读（status不为"1"）的条数（好友推荐按接收人tooperid）
	 */
	public int countUnreadByTypes(String operId, String... types) {
		return count("SELECT COUNT(*) FROM Record WHERE " + OWNER_OR_RECEIVER + " AND messagetype IN (" + placeholders(types.length)
				+ ") AND IFNULL(status,'')<>'1'", typeArgs(FRIENDS_RECOMMEND_MESSAGE, typeArgs(operId, types)));
	}

	public boolean markRecordRead(String rid) {
		ContentValues values = new ContentValues();
		values.put("status", "1");
		return manager.update("Record", values, "rid=?", new String[] { rid });
	}

	public boolean updateSendStatus(String rid, String sendStatus) {
		ContentValues values = new ContentValues();
		values.put("sendstatus", sendStatus);
		return manager.update("Record", values, "rid=?", new String[] { rid });
	}

	public boolean updateRecordContent(String content, String rid) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		return manager.update("Record", values, "rid=?", new String[] { rid });
	}

	/**
	 * 操作员的消息中是否已有从fromOperId发到toOperId的一条
	 */
	public boolean hasMessage(String operId, String toOperId, String fromOperId) {
		return count("SELECT COUNT(*) FROM Record WHERE owner=? AND tooperid=? AND fromoperid=?",
				new String[] { operId, toOperId, fromOperId }) > 0;
	}

	/**
	 * 与chatId之间的聊天记录，新的在前；beforeRid为-1时从最新一条开始，否则只取rid小于它的
	 */
	public List<ContentValues> getChatRecords(String operId, String chatId, int count, int beforeRid) {
		String sql = "SELECT " + RECORD_COLUMNS + " FROM Record WHERE owner=? AND messagetype=?"
				+ " AND ((fromoperid=? AND tooperid=?) OR (fromoperid=? AND tooperid=?))";
		String[] args;
		if (beforeRid == -1) {
			args = new String[] { operId, CHAT_MESSAGE, operId, chatId, chatId, operId, String.valueOf(count) };
		} else {
			sql += " AND rid<?";
			args = new String[] { operId, CHAT_MESSAGE, operId, chatId, chatId, operId, String.valueOf(beforeRid), String.valueOf(count) };
		}
		return query(sql + " ORDER BY rid DESC LIMIT ?", args);
	}

	public boolean deleteChatRecords(String operId, String chatId) {
		return manager.delete("Record", "owner=? AND messagetype=? AND ((fromoperid=? AND tooperid=?) OR (fromoperid=? AND tooperid=?))",
				new String[] { operId, CHAT_MESSAGE, operId, chatId, chatId, operId });
	}

	/**
	 * 意见反馈消息，旧的在前
	 */
	public List<ContentValues> getFeedbackRecords(String operId, int start, int count) {
		return query("SELECT " + RECORD_COLUMNS + " FROM Record WHERE owner=? AND messagetype=? ORDER BY rid LIMIT ? OFFSET ?",
				new String[] { operId, FEEDBACK_MESSAGE, String.valueOf(count), String.valueOf(start) });
	}

	/**
	 * 好友推荐消息（owner列存的是推荐类型，按接收人tooperid取），新的在前
	 */
	public List<ContentValues> getFriendsRecommendRecords(String operId, int start, int count) {
		return query("SELECT " + RECORD_COLUMNS + " FROM Record WHERE tooperid=? AND messagetype=? ORDER BY rid DESC LIMIT ? OFFSET ?",
				new String[] { operId, FRIENDS_RECOMMEND_MESSAGE, String.valueOf(count), String.valueOf(start) });
	}

	/*********************** 常用地址 tb_history_address ***********************/

	/**
	 * 保存常用地址：同一操作员、类型、标签下的同一地址只留最新一条。返回新行的_id，失败返回-1
	 */
	public long saveHistoryAddress(ContentValues values) {
		manager.delete("tb_history_address", HISTORY_SAME_ADDRESS, historyArgs(values));
		return manager.insert("tb_history_address", values);
	}

	/**
	 * 再次选中某条常用地址：更新它的时间，排到最前
	 */
	public boolean updateHistoryAddress(ContentValues values) {
		ContentValues update = new ContentValues();
		update.put("time_stamp", String.valueOf(System.currentTimeMillis()));
		return manager.update("tb_history_address", update, HISTORY_SAME_ADDRESS, historyArgs(values));
	}

	/**
	 * 最近使用的count条常用地址，新的在前
	 */
	public List<ContentValues> getHistoryAddresses(String operId, String addressType, String tag, int count) {
		return query("SELECT * FROM tb_history_address WHERE user_id=? AND dispatch_address_type=? AND IFNULL(data1,'')=?"
				+ " ORDER BY CAST(time_stamp AS INTEGER) DESC LIMIT ?", new String[] { operId, addressType, nonNull(tag), String.valueOf(count) });
	}

	public boolean deleteHistoryAddress(String operId, String addressType, String tag) {
		return manager.delete("tb_history_address", "user_id=? AND dispatch_address_type=? AND IFNULL(data1,'')=?",
				new String[] { operId, addressType, nonNull(tag) });
	}

	private static final String HISTORY_SAME_ADDRESS = "user_id=? AND dispatch_address_type=? AND IFNULL(data1,'')=?"
			+ " AND IFNULL(history_province_code,'')=? AND IFNULL(history_city_code,'')=? AND IFNULL(history_county_code,'')=?";

	private String[] historyArgs(ContentValues values) {
		return new String[] { values.getAsString("user_id"), values.getAsString("dispatch_address_type"), nonNull(values.getAsString("data1")),
				nonNull(values.getAsString("history_province_code")), nonNull(values.getAsString("history_city_code")),
				nonNull(values.getAsString("history_county_code")) };
	}

	/*********************** 发货模板 PublishModel ***********************/

	public boolean addPublishModel(ContentValues values) {
		return manager.insert("PublishModel", values) > 0;
	}

	public boolean updatePublishModel(ContentValues values, String pgid) {
		return manager.update("PublishModel", values, "pgid=?", new String[] { pgid });
	}

	public boolean deletePublishModel(String pgid, String operId) {
		return manager.delete("PublishModel", "pgid=? AND tooperatorid=?", new String[] { pgid, operId });
	}

	/**
	 * 操作员的全部发货模板，新的在前
	 */
	public List<ContentValues> getPublishModels(String operId) {
		return query("SELECT * FROM PublishModel WHERE tooperatorid=? ORDER BY pgid DESC", new String[] { operId });
	}

	/**
	 * 保存发货时选用的联系电话
	 */
	public boolean savePublishNumber(String homeNumber, String mobileNumber, String operId) {
		ContentValues values = new ContentValues();
		values.put("operatorid", operId);
		values.put("mobilenumber", mobileNumber);
		values.put("homenumber", homeNumber);
		return manager.insert("PUBLISHNUMBER", values) > 0;
	}

	/*********************** 货物类型、常用备注 ***********************/

	/**
	 * 操作员用过的货物类型，新的在前
	 */
	public List<String> getGoodsTypes(String operId) {
		return queryStrings("SELECT goodstype FROM GoodsTypeTable WHERE tooperatorid=? ORDER BY datetime DESC", operId);
	}

	/**
	 * 保存用过的货物类型：同名的只留最新一条
	 */
	public void saveGoodsType(String goodsType, String operId, String dateTime) {
		manager.delete("GoodsTypeTable", "goodstype=? AND tooperatorid=?", new String[] { goodsType, operId });
		ContentValues values = new ContentValues();
		values.put("goodstype", goodsType);
		values.put("tooperatorid", operId);
		values.put("datetime", dateTime);
		manager.insert("GoodsTypeTable", values);
	}

	public List<String> getCommonTips(String operId) {
		return queryStrings("SELECT commontips FROM CommonTipsTable WHERE tooperatorid=? ORDER BY datetime DESC", operId);
	}

	public void saveCommonTip(String tip, String operId, String dateTime) {
		manager.delete("CommonTipsTable", "commontips=? AND tooperatorid=?", new String[] { tip, operId });
		ContentValues values = new ContentValues();
		values.put("commontips", tip);
		values.put("tooperatorid", operId);
		values.put("datetime", dateTime);
		manager.insert("CommonTipsTable", values);
	}

	/*********************** 已读货源 GoodsRead / 已拨打货源 CallReady ***********************/

	/**
	 * @param read
	 *            true查已读货源，false查已拨打货源
	 */
	public boolean hasGoods(String partyId, String goodsSourceId, boolean read) {
		return count("SELECT COUNT(*) FROM " + (read ? "GoodsRead" : "CallReady") + " WHERE userid=? AND goodssourceid=?",
				new String[] { partyId, goodsSourceId }) > 0;
	}

	public boolean addGoods(String partyId, String goodsSourceId, boolean read) {
		ContentValues values = new ContentValues();
		values.put("userid", partyId);
		values.put("goodssourceid", goodsSourceId);
		if (read) {
			values.put("time", String.valueOf(System.currentTimeMillis()));
		}
		return manager.insert(read ? "GoodsRead" : "CallReady", values) > 0;
	}

	/*********************** 路线 Line ***********************/

	public int countLinesByParty(String partyId) {
		return count("SELECT COUNT(*) FROM Line WHERE partid=?", new String[] { partyId });
	}

	/**
	 * 会员在日期范围内（含两端）的路线；会员id的键为partyId
	 */
	public List<ContentValues> getLines(String partyId, String fromDate, String toDate) {
		return query("SELECT oid, partid AS partyId, fromprovince, fromcity, toprovince, tocity, date FROM Line"
				+ " WHERE partid=? AND date>=? AND date<=? ORDER BY oid", new String[] { partyId, fromDate, toDate });
	}

	/*********************** 查询工具 ***********************/

	private List<ContentValues> query(String sql, String[] args) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		Cursor cursor = manager.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, values);
				rows.add(values);
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

	private List<String> queryStrings(String sql, String arg) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = manager.rawQuery(sql, new String[] { arg });
		try {
			while (cursor.moveToNext()) {
				rows.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return rows;
	}

	private int count(String sql, String[] args) {
		Cursor cursor = manager.rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private static String placeholders(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	private static String[] typeArgs(String operId, String[] types) {
		String[] args = new String[types.length + 1];
		args[0] = operId;
		System.arraycopy(types, 0, args, 1, types.length);
		return args;
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
