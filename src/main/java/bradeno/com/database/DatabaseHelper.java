/*
 * Defines the local SQLite schema and migrates it when the stored version is older than the
 * current one. SQLiteOpenHelper calls onCreate on a fresh database and onUpgrade on an older one.
 * onUpgrade first rebuilds Record so it gains an amount column while keeping its rows. It then
 * drops a set of tables and reruns onCreate, so those tables come back empty with the current
 * columns. Every table statement uses IF NOT EXISTS, which lets onCreate serve both paths without
 * touching tables that survive the upgrade.
 */
package bradeno.com.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade the next time it opens an existing
	 * database whose stored version is lower.
	 */
	private final static int DATABASE_VERSION = 31;
	private final static String DATABASE_NAME = "tf56DB";
	
	/**
	 * Package-private, so only code in this package can build the helper. The null argument
	 * selects the default cursor factory. The file is opened, created or upgraded only on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Runs inside a transaction when the database file has no version yet, and onUpgrade also
	 * calls it directly. If any statement fails, the whole creation is aborted.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create a Table in the Database.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
		// When an insert omits them, isfriend defaults to 0 and operator defaults to 'admin'.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Friend(fid INTEGER PRIMARY KEY AUTOINCREMENT,owner_operatorid TEXT ,operatorid TEXT " + ",login_name TEXT ,roster_group TEXT" + ",alias TEXT ,nick_name TEXT ,face TEXT," + "gender TEXT,region TEXT ,mood TEXT ,birthday TEXT ,description TEXT ,operator TEXT default 'admin',isfriend INTEGER default 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "TFFriend(tffid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT " + ",nickname TEXT ,roster_group TEXT " + ",alias TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "SJCONTACT(sjid INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT ,lbc_phone TEXT " + ",headimage TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "Line(oid INTEGER PRIMARY KEY AUTOINCREMENT,partid TEXT " + ",fromprovince TEXT ,fromcity TEXT " + ",toprovince TEXT ,tocity TEXT ,date TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "CallReady(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT " + ",goodssourceid TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "GoodsRoom(cid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT " + ",goodssourceid TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "tb_history_address(_id integer primary key autoincrement,"
		        + "history_province text,history_province_code text,history_city text,history_city_code text,"
				+ "history_county text,history_county_code text,user_id text,dispatch_address_type text,data1 text,"
				+ "data2 text,data3 text," + "time_stamp text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "TABLE_ATTENTION(attid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT " + ",attentionlineid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "tb_recommend_goods(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "goodssourceid TEXT, fromcity TEXT , fromregion TEXT , tocity TEXT , toregion TEXT , goodsMsg TEXT " + ", time TEXT , tradeaddress TEXT , lbc_phone TEXT ,  lbc_phone2 TEXT , safepayflag TEXT , fromPartid TEXT " + ", fromrealname TEXT ,goodsname  TEXT , goodstype TEXT ,goodsweight  TEXT " + ", goodsweightmax TEXT ,carlengthrequire  TEXT , carlengthmax TEXT ," + "carlengthmin  TEXT , goodsvolume TEXT , goodsvolumemax TEXT , invaliddate TEXT ," + " publishtime TEXT ,data1 text,data2 text," + "data3 text, timestamp TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "PartyURL(pid INTEGER PRIMARY KEY AUTOINCREMENT,partyid TEXT " + ",time TEXT ,headerurl TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "report_goods(reportid INTEGER PRIMARY KEY AUTOINCREMENT,goodssourceid TEXT " + ",calltime TEXT ,frompartyid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "DotRecord(id INTEGER PRIMARY KEY AUTOINCREMENT,record TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "CarRecommend(cid INTEGER PRIMARY KEY AUTOINCREMENT,carinfo TEXT " + ",fromprovince TEXT ,fromcity TEXT " + ",fromregion TEXT,toprovince TEXT " + ",tocity TEXT ,toregion TEXT,realname TEXT" + ",mobilenumber TEXT ,sfzrz TEXT ,jszrz TEXT" + " ,xszrz TEXT ,time TEXT ,partyid TEXT ,tooperatorid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "CommonTipsTable(ctid INTEGER PRIMARY KEY AUTOINCREMENT,commontips TEXT " + ",datetime TEXT ,tooperatorid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "GoodsTypeTable(gid INTEGER PRIMARY KEY AUTOINCREMENT,goodstype TEXT " + ",datetime TEXT ,tooperatorid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "CARTypeTable(ccid INTEGER PRIMARY KEY AUTOINCREMENT,cartype TEXT " + ",datetime TEXT ,tooperatorid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "GoodsRead(gid INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT " + ",time TEXT ,goodssourceid TEXT )");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "PublishModel(pgid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT " + ",fromcity TEXT " + ",fromregion TEXT,toprovince TEXT " + ",tocity TEXT ,toregion TEXT,cartypeinfo TEXT " + ",carlengthmin TEXT ,carlengthmax TEXT ,mobilenumber TEXT " + ",time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,name TEXT ,tooperatorid TEXT,invisible TEXT,partylinkmanid TEXT,telephonenumber TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "PublishDraft(pdid INTEGER PRIMARY KEY AUTOINCREMENT,fromprovince TEXT " + ",fromcity TEXT " + ",fromregion TEXT,toprovince TEXT " + ",tocity TEXT ,toregion TEXT,cartypeinfo TEXT " + ",carlengthmin TEXT ,carlengthmax TEXT ,mobilenumber TEXT " + ",time TEXT ,description TEXT ,messagetype TEXT ,partyid TEXT ,tooperatorid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "PUBLISHNUMBER(ppid INTEGER PRIMARY KEY AUTOINCREMENT,operatorid TEXT" + " ,mobilenumber TEXT ,homenumber TEXT )");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Starts false, so if the probe throws, amount is treated as missing and the rebuild below
		// runs.
		boolean IsExists = false;
		Cursor cursor = null;
		String[] oldColumns = null;
		// 判断Record 有木有 amount 这个列，没有就在创建一个新的表，把旧表数据拷贝进去
		try {
			// limit 0 returns no rows but still reports the full column list, so the check reads
			// no data.
			cursor = db.rawQuery("select * from Record limit 0", null);
			if (cursor != null) {
				oldColumns = cursor.getColumnNames();
				// getColumnIndex returns -1 when the name is absent. For example, a Record with 14
				// columns and no amount leaves IsExists false.
				int index = cursor.getColumnIndex("amount");
				if (index != -1) {
					IsExists = true;
				}
			}
		}
		catch (Exception e) {
			LogUtil.e("DBAdapter", "checkColumnExists1..." + e.getMessage());
		}
		finally {
			// Closing the cursor here, before the ALTER TABLE below, releases it before its table
			// is renamed.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		if (!IsExists) {
			// Renaming keeps the old rows under TEMP_Record while a fresh Record with the full
			// column list takes the name.
			db.execSQL("ALTER TABLE Record RENAME TO TEMP_Record");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + "Record(rid INTEGER PRIMARY KEY AUTOINCREMENT, messageid varchar, fromoperid TEXT , tooperid TEXT , status TEXT , apptype TEXT , messagetype TEXT , datetime TEXT , content TEXT , chattype TEXT ,  sendstatus TEXT , nickname TEXT , amount TEXT , from_to TEXT , owner TEXT)");
			// A copy by column name: every TEMP_Record column goes to the Record column of the
			// same name, and amount is filled with an empty string. A column unknown to Record
			// throws, and the upgrade transaction opened by SQLiteOpenHelper rolls back.
			String cols = TextUtils.join(",", oldColumns);
			// For example, old columns rid,messageid,...,owner give "INSERT INTO Record
			// (rid,messageid,...,owner,amount) SELECT rid,messageid,...,owner,'' FROM
			// TEMP_Record". Because rid is copied, the original row ids are kept.
			db.execSQL("INSERT INTO Record (" + cols + ",amount) SELECT " + cols + ",'' FROM TEMP_Record");
			// Dropping after the copy frees the name TEMP_Record for any later rebuild.
			db.execSQL("DROP TABLE TEMP_Record");
		}
		
		// The tables dropped here lose all their rows, and onCreate below recreates those it
		// defines as empty tables. Tables not dropped keep their data, because onCreate skips
		// tables that already exist. SQLite matches names regardless of case, so LINE drops the
		// Line table. CREATE_PUBLISH_NUMBER and OFTEN_LINE are not recreated.
		db.execSQL("DROP TABLE IF EXISTS Friend");
		db.execSQL("DROP TABLE IF EXISTS TFFriend");
		db.execSQL("DROP TABLE IF EXISTS CREATE_PUBLISH_NUMBER");
		db.execSQL("DROP TABLE IF EXISTS PublishModel");
		db.execSQL("DROP TABLE IF EXISTS OFTEN_LINE");
		db.execSQL("DROP TABLE IF EXISTS LINE");
		db.execSQL("DROP TABLE IF EXISTS tb_history_address");
		db.execSQL("DROP TABLE IF EXISTS tb_recommend_goods");
		// Must follow the drops, because before them the IF NOT EXISTS clauses would leave the old
		// definitions in place.
		onCreate(db);
		// Runs on every upgrade, whatever the old version, and removes Record rows whose apptype
		// is tradeOwner. The rebuild above keeps apptype values, so rows copied from TEMP_Record
		// are removed too.
		db.execSQL("DELETE FROM Record where apptype='tradeOwner'");
		
	}
	
}
