/*
 * SQLite helper for the database named by DBHelper and versioned by DBHelper.VERSION. onCreate
 * builds the apk_file schema in dbHelper's sqlBuffer, prints it and runs it; onUpgrade drops the
 * table and recreates it, so cached rows are lost on any version change.
 */
package com.teltator.filemanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DBOpenHelper extends SQLiteOpenHelper {

	final DBHelper dbHelper;

	public DBOpenHelper(DBHelper dbHelper, Context context, String name) {
		super(context, name, null, DBHelper.VERSION);
		this.dbHelper = dbHelper;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		dbHelper.sqlBuffer = new StringBuffer();

		dbHelper.sqlBuffer
				.append("create table apk_file (path text primary key,name text,version text,package_name text,version_code integer,bitmap_values blob)");
		System.out.println(dbHelper.sqlBuffer.toString());
		sqlitedatabase.execSQL(dbHelper.sqlBuffer.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
		sqlitedatabase.execSQL("drop table if exists apk_file");
		// openDatabase assigns openHelper before getWritableDatabase triggers this upgrade, so the
		// field refers to this helper here.
		dbHelper.openHelper.onCreate(sqlitedatabase);
	}

}
