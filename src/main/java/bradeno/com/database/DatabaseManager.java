package bradeno.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every method locks this instance, so calls through one manager run one at a time.
 */
public class DatabaseManager {
	private DatabaseHelper helper;
	private SQLiteDatabase database;
	
	DatabaseManager(Context context){
		helper = new DatabaseHelper(context);
		// Opened writable once at construction and kept open until close().
		database = helper.getWritableDatabase();//db操作类
	}
	
	public synchronized int insert(String table,ContentValues values){
		// SQLite returns -1 on failure; the row id is narrowed to int.
		return (int) database.insert(table, null, values);
	}
	
	public synchronized boolean delete(String table,String whereClause,String[] args){
		return database.delete(table, whereClause, args)>0;
	}
	
	/**
	 * The lock is released on return, so the caller reads and closes the Cursor without it.
	 */
	public synchronized Cursor rawQuery(String sql,String[] selectionArgs){
		return database.rawQuery(sql, selectionArgs);
	}
	
	public synchronized boolean update(String table,ContentValues values,String whereClause,String[] whereArgs){
		return database.update(table, values, whereClause, whereArgs)>0;
	}
	
	public synchronized void close(){
		database.close();
	}
	
	/**
	 * Pair with endTransaction in a finally block; without setTransactionSuccessful the work is
	 * rolled back.
	 */
	public synchronized void beginTransaction(){
		database.beginTransaction();
	}
	
	public synchronized void setTransactionSuccessful(){
		database.setTransactionSuccessful();
	}
	
	public synchronized void endTransaction(){
		database.endTransaction();
	}
}
