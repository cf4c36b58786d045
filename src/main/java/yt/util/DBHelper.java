/*
 * SQLite open helper whose onCreate builds one sys_param table with unique keys and non-null
 * values, used by SysConfigUtil. onUpgrade is empty, so raising the version leaves the table as it
 * is.
 */
package yt.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String tabSql = "CREATE TABLE sys_param(key VARCHAR(50) primary key, value VARCHAR(255) NOT NULL);";
		db.execSQL(tabSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
