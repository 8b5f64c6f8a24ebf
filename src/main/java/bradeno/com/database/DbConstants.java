/*
 * Holds the database file name, a schema version number and the SQL text for every local table,
 * plus column-name constants and three statements for rebuilding the Record table; nothing in this
 * class runs SQL itself. Every CREATE statement uses IF NOT EXISTS, so running it against a
 * database that already has that table leaves the table and its rows unchanged. No table declares
 * a foreign key, so the statements can run in any order. The class is final and holds only static
 * constants.
 */
package bradeno.com.database;

public final class DbConstants {
    public static final String TAG = "DBAdapter";
    public static final int DATABASE_VERSION = 31;
    public static final String DATABASE_NAME = "tf56DB";

    /**
     * Like every table in this class, the key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
     * hands out increasing ids and never reuses one freed by a delete. Times are TEXT, so sorting
     * on them compares strings, not numbers: "9" sorts after "10".
     */
    public static final String CREATE_REPORT_GOODS_TABLE = "CREATE TABLE IF NOT EXISTS report_goods(reportid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "goodssourceid TEXT ,calltime TEXT ,frompartyid TEXT)";

    public static final String CREATE_DOT_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS DotRecord(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "record TEXT)";

    public static final String CREATE_CAR_RECOMMEND_TABLE = "CREATE TABLE IF NOT EXISTS CarRecommend(cid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "carinfo TEXT ,fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,realname TEXT,"
            + "mobilenumber TEXT ,sfzrz TEXT ,jszrz TEXT ,xszrz TEXT ,"
            + "time TEXT ,partyid TEXT ,tooperatorid TEXT)";

    public static final String CREATE_COMMON_TIPS_TABLE = "CREATE TABLE IF NOT EXISTS CommonTipsTable(ctid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "commontips TEXT ,datetime TEXT ," + "tooperatorid TEXT)";

    public static final String CREATE_GOODS_TYPE_TABLE = "CREATE TABLE IF NOT EXISTS GoodsTypeTable(gid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "goodstype TEXT ,datetime TEXT ," + "tooperatorid TEXT)";

    public static final String CREATE_CAR_TYPE_TABLE = "CREATE TABLE IF NOT EXISTS CARTypeTable(ccid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "cartype TEXT ,datetime TEXT ," + "tooperatorid TEXT)";

    public static final String CREATE_GOODS_READ_TABLE = "CREATE TABLE IF NOT EXISTS GoodsRead(gid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "userid TEXT ,time TEXT ," + "goodssourceid TEXT )";
    /**
     * PublishDraft below repeats these columns except name, invisible, partylinkmanid and
     * telephonenumber, so a row carried from one table to the other has to be built column by
     * column.
     */
    public static final String CREATE_PUBLISH_MODEL_TABLE = "CREATE TABLE IF NOT EXISTS PublishModel(pgid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,"
            + "cartypeinfo TEXT ,carlengthmin TEXT ,carlengthmax TEXT ,mobilenumber TEXT ,"
            + "time TEXT ,description TEXT ,messagetype TEXT ,"
            + "partyid TEXT ,name TEXT ,tooperatorid TEXT,invisible TEXT,partylinkmanid TEXT,telephonenumber TEXT)";

    public static final String CREATE_PUBLISH_DRAFT_TABLE = "CREATE TABLE IF NOT EXISTS PublishDraft(pdid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "fromprovince TEXT ,fromcity TEXT ,fromregion TEXT,toprovince TEXT ,tocity TEXT ,toregion TEXT,"
            + "cartypeinfo TEXT ,carlengthmin TEXT ,carlengthmax TEXT ,mobilenumber TEXT ,"
            + "time TEXT ,description TEXT ,messagetype TEXT ,"
            + "partyid TEXT ,tooperatorid TEXT)";


    public static final String CREATE_PUBLISH_NUMBER_TABLE = "CREATE TABLE IF NOT EXISTS PUBLISHNUMBER(ppid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "operatorid TEXT ,mobilenumber TEXT ," + "homenumber TEXT )";

    /**
     * SQLite ignores case in column names, so these camelCase constants address Record's
     * lower-case columns; for example, COLUMN_MESSAGE_ID "messageId" reaches the column messageid.
     */
    public static final String COLUMN_OWNER = "owner";
    public static final String COLUMN_RID = "rid";
    public static final String COLUMN_MESSAGE_ID = "messageId";
    public static final String COLUMN_FROM_OPER_ID = "fromoperId";
    public static final String COLUMN_TO_OPER_ID = "tooperId";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_APP_TYPE = "appType";
    public static final String COLUMN_MESSAGE_TYPE = "messageType";
    public static final String COLUMN_DATE_TIME = "dateTime";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CHAT_TYPE = "chatType";
    public static final String COLUMN_SEND_STATUS = "sendStatus";
    public static final String COLUMN_NICK_NAME = "nickName";
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_FROM_TO = "from_to";
    public static final String COLUMN_UNREAD_COUNT = "unreadCount";//未读消息的个数
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_DATA1 = "data1";
    /**
     * The messageid column is declared varchar, which SQLite gives TEXT affinity, so it stores and
     * compares like the other TEXT columns.
     */
    public static final String CREATE_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , "
            + "datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)";

    /**
     * An insert that leaves out operator or isfriend gets 'admin' and 0.
     */
    public static final String CREATE_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS Friend(fid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "owner_operatorid TEXT ,operatorid TEXT ,login_name TEXT ,roster_group TEXT,"
            + "alias TEXT ,nick_name TEXT ,face TEXT,"
            + "gender TEXT,region TEXT ,mood TEXT ,birthday TEXT ,description TEXT ,"
            + "operator TEXT default 'admin',isfriend INTEGER default 0)";
    public static final String CREATE_TF_FRIEND_TABLE = "CREATE TABLE IF NOT EXISTS TFFriend(tffid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "operatorid TEXT ,nickname TEXT ,"
            + "roster_group TEXT ," + "alias TEXT )";
    public static final String CREATE_SJ_CONTACT_TABLE = "CREATE TABLE IF NOT EXISTS SJCONTACT(sjid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "name TEXT ,lbc_phone TEXT ,headimage TEXT )";
    public static final String CREATE_LINE_TABLE = "CREATE TABLE IF NOT EXISTS Line(oid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "partid TEXT ,fromprovince TEXT ,fromcity TEXT ,toprovince TEXT ,tocity TEXT ,date TEXT)";
    public static final String CREATE_CALL_READY_TABLE = "CREATE TABLE IF NOT EXISTS CallReady(cid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "userid TEXT ,goodssourceid TEXT )";
    public static final String CREATE_GOODS_ROOM_TABLE = "CREATE TABLE IF NOT EXISTS GoodsRoom(cid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "userid TEXT ,goodssourceid TEXT )";

    /**
     * The create statement below is built from these constants, so code that uses the same
     * constants names real columns; data2 and data3 are written literally and have no constants.
     */
    public static final String TABLE_HISTORY_ADDRESS = "tb_history_address";
    public static final String COLUMN_HISTORY_PROVINCE = "history_province";
    public static final String COLUMN_HISTORY_PROVINCE_CODE = "history_province_code";
    public static final String COLUMN_HISTORY_CITY = "history_city";
    public static final String COLUMN_HISTORY_CITY_CODE = "history_city_code";
    public static final String COLUMN_HISTORY_COUNTY = "history_county";
    public static final String COLUMN_HISTORY_COUNTY_CODE = "history_county_code";
    public static final String COLUMN_TIME_STAMP = "time_stamp";
    public static final String COLUMN_DISPATCH_ADDRESS_TYPE = "dispatch_address_type";
    public static final String CREATE_HISTORY_ADDRESS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY_ADDRESS + "(" +
            "_id integer primary key autoincrement," +
            COLUMN_HISTORY_PROVINCE + " text," +
            COLUMN_HISTORY_PROVINCE_CODE + " text," +
            COLUMN_HISTORY_CITY + " text," +
            COLUMN_HISTORY_CITY_CODE + " text," +
            COLUMN_HISTORY_COUNTY + " text," +
            COLUMN_HISTORY_COUNTY_CODE + " text," +
            COLUMN_USER_ID + " text,"
            + COLUMN_DISPATCH_ADDRESS_TYPE + " text,"
            + COLUMN_DATA1 + " text,"
            + "data2 text,data3 text," + COLUMN_TIME_STAMP + " text" + ")";
    public static final String CREATE_ATTENTION_TABLE = "CREATE TABLE IF NOT EXISTS TABLE_ATTENTION(attid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "userid TEXT ," + "attentionlineid TEXT" + ")";


    /**
     * Like the history table, this one keeps the generic data1..data3 columns and a text timestamp
     * alongside the goods fields.
     */
    public static final String CREATE_RECOMMEND_GOODS_TABLE = "CREATE TABLE IF NOT EXISTS tb_recommend_goods(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "goodssourceid TEXT, fromcity TEXT , fromregion TEXT , tocity TEXT , toregion TEXT , goodsMsg TEXT , "
            + "time TEXT , tradeaddress TEXT , lbc_phone TEXT ,  lbc_phone2 TEXT , safepayflag TEXT , fromPartid TEXT , fromrealname TEXT ,"
            + "goodsname  TEXT , goodstype TEXT ,goodsweight  TEXT , goodsweightmax TEXT ,carlengthrequire  TEXT , carlengthmax TEXT ,"
            + "carlengthmin  TEXT , goodsvolume TEXT , goodsvolumemax TEXT , invaliddate TEXT , publishtime TEXT ,data1 text,data2 text,data3 text, timestamp TEXT)";

    /**
     * The rebuild runs in this order: rename Record to TEMP_Record, create Record again from
     * CREATE_RECORD_TABLE, copy the rows back, then drop TEMP_Record. Dropping before the copy
     * would lose every message row.
     */
    public static final String SQL_RENAME_RECORD_TABLE = "ALTER TABLE Record RENAME TO TEMP_Record";
    /**
     * The INSERT has no column list, so values are matched by position. The new Record must
     * therefore have exactly two more columns than TEMP_Record, and the columns must start in the
     * same order. For example, a 13-column TEMP_Record fills the first 13 columns of a 15-column
     * Record, and the last two get ''.
     */
    public static final String SQL_COPY_RECORD_TABLE = "INSERT INTO Record SELECT *,'',''FROM "
            + "TEMP_Record";
    public static final String SQL_DROP_TEMP_RECORD_TABLE = "DROP TABLE TEMP_Record";
    public static final String CREATE_PARTY_URL_TABLE = "CREATE TABLE IF NOT EXISTS PartyURL(pid INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "partyid TEXT ,time TEXT ,headerurl TEXT )";
}
