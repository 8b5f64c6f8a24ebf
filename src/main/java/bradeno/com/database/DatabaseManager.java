package bradeno.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * SQLiteDatabase runs the calls of several threads one at a time itself, and a transaction keeps
 * the connection for the thread that began it. No lock of this instance is taken: a call that
 * held it while waiting for that connection would block the transaction's own next call.
 */
public class DatabaseManager {
	private DatabaseHelper helper;
	private SQLiteDatabase database;
	
	DatabaseManager(Context context){
		helper = new DatabaseHelper(context);
		// Opened writable once at construction and kept open until close().
		database = helper.getWritableDatabase();//db操作类
	}
	
	public int insert(String table,ContentValues values){
		// SQLite returns -1 on failure; the row id is narrowed to int.
		return (int) database.insert(table, null, values);
	}
	
	public boolean delete(String table,String whereClause,String[] args){
		return database.delete(table, whereClause, args)>0;
	}
	
	/**
	 * The caller reads and closes the Cursor.
	 */
	public Cursor rawQuery(String sql,String[] selectionArgs){
		return database.rawQuery(sql, selectionArgs);
	}
	
	public boolean update(String table,ContentValues values,String whereClause,String[] whereArgs){
		return database.update(table, values, whereClause, whereArgs)>0;
	}
	
	public void close(){
		database.close();
	}
	
	/**
	 * Pair with endTransaction in a finally block; without setTransactionSuccessful the work is
	 * rolled back.
	 */
	public void beginTransaction(){
		database.beginTransaction();
	}
	
	public void setTransactionSuccessful(){
		database.setTransactionSuccessful();
	}
	
	public void endTransaction(){
		database.endTransaction();
	}
}
