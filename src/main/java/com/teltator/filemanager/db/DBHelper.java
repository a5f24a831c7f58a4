/*
 * Caches APK details (name, version, package name, version code and icon) in a SQLite table keyed
 * by file path. getDB hands out one lazily built helper, and each data method calls openDatabase
 * first, which opens a writable database only when the shared static handle is missing or closed.
 * Rows are added by insert or insertAll, changed by modify, read back as ApkInfo by get or as
 * ApkFile lists by getAllApk, and pruned by retainAll against a current list of files. The static
 * dbInstance is shared by every DBHelper, while openHelper belongs to whichever instance last
 * opened the database.
 */
package com.teltator.filemanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.util.ZipLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBHelper {
	/**
	 * Set only by openDatabase; close does not null it, so the isOpen check in openDatabase is
	 * what triggers a reopen.
	 */
	public static SQLiteDatabase dbInstance;
	private Context context;
	// 数据库对象实例
	private static DBHelper instance = null;
	// 数据库SQL语句
	StringBuffer sqlBuffer;
	// 数据库版本
	public static final int VERSION = 4;
	/**
	 * Must match the table name hard-coded in DBOpenHelper's create and drop statements.
	 */
	public static final String DB_TABLENAME = "apk_file";
	public static final String DB_DBNAME = "r_file_manager";
	/**
	 * Replaced on each reopen; DBOpenHelper.onUpgrade reaches onCreate through this field.
	 */
	DBOpenHelper openHelper;

	public DBHelper(Context context) {
		this.context = context;
	}

	/**
	 * The context of the first call is kept; contexts passed on later calls are ignored.
	 */
	public static DBHelper getDB(Context context) {
		if (DBHelper.instance == null) {
			DBHelper.instance = new DBHelper(context);
		}
		return DBHelper.instance;
	}

	/**
	 * Deletes each stored row whose path matches no element of v, comparing getFile().getPath()
	 * strings exactly. Example: table holds /a.apk and /b.apk, v holds only /b.apk, so /a.apk is
	 * deleted. An empty v deletes every row; elements of v must be ApkFile.
	 */
	public void retainAll(List v) {

		List db = this.getAllApk();
		for (int i = 0; i < db.size(); i++) {

			boolean flag = false;
			for (int k = 0; k < v.size(); k++) {

				if (((com.teltator.filemanager.app.apk.ApkFile) v.get(k)).getFile()
						.getPath()
						.equals(((com.teltator.filemanager.app.apk.ApkFile) db
								.get(i)).getFile().getPath())) {

					flag = true;
					break;
				}
			}
			if (!flag) {

				this.delete(((com.teltator.filemanager.app.apk.ApkFile) db.get(i))
						.getFile().getPath());
			}
		}
	}

	// 关闭数据库
	public void close() {
		try {

			// If nothing was ever opened, the handle is null and the resulting exception is
			// swallowed.
			dbInstance.close();
			openHelper.close();
		} catch (Exception e) {

		}
	}

	// 删除记录
	public void delete(String path) {
		openDatabase();
		// path is the primary key, so at most one row is removed.
		dbInstance.delete(DB_TABLENAME, "path=?", new String[] { String
				.valueOf(path) });
	}

	// 清空数据库
	public void deleteAll() {
		openDatabase();
		dbInstance.delete(DB_TABLENAME, null, null);
	}

	/**
	 * Returns null when no row has exactly this path; otherwise the single matching row becomes an
	 * ApkInfo with its icon decoded from the stored bytes.
	 */
	public ApkInfo get(File f) {
		ApkInfo ai = null;
		openDatabase();
		String[] columns = new String[] { "name", "version", "package_name",
				"version_code", "path", "bitmap_values" };
		Cursor cursor = dbInstance.query(DB_TABLENAME, columns, "path = ?",
				new String[] { f.getPath() }, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {

			if (cursor.moveToFirst()) {
				ai = new ApkInfo();
				int const_name = cursor.getColumnIndex("name");
				ai.name = cursor.getString(const_name);

				int const_version = cursor.getColumnIndex("version");
				ai.version = cursor.getString(const_version);

				int const_package_name = cursor.getColumnIndex("package_name");
				ai.package_name = cursor.getString(const_package_name);

				int const_version_code = cursor
						.getColumnIndex("version_code");
				ai.version_code = cursor.getInt(const_version_code);

				int const_name_bitmap = cursor.getColumnIndex("bitmap_values");
				byte[] blob = cursor.getBlob(const_name_bitmap);

				// BitmapFactory returns null for bytes it cannot decode, so ai.bm may be null.
				ai.bm = BitmapFactory.decodeByteArray(blob, 0, blob.length);
				ZipLog.log("DBHelper", "get() path is:" + f.getPath()
						+ "; isHave:true");
			}
		}
		if (ai == null) {
			ZipLog.log("DBHelper", "get() path is:" + f.getPath()
					+ "; isHave:false");
		}

		cursor.close();

		return ai;
	}

	/**
	 * Builds one ApkFile per row, pairing an ApkInfo with a File made from the stored path; an
	 * empty table yields an empty list.
	 */
	public List getAllApk() {
		List vct = new ArrayList();
		openDatabase();

		String[] columns = new String[] { "name", "version", "package_name",
				"version_code", "path", "bitmap_values" };
		Cursor cursor = dbInstance.query(DB_TABLENAME, columns, null, null,
				null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ApkFile af = new ApkFile();
				ApkInfo ai = new ApkInfo();

				int const_name = cursor.getColumnIndex("name");
				ai.name = cursor.getString(const_name);

				int const_version = cursor.getColumnIndex("version");
				ai.version = cursor.getString(const_version);

				int const_package_name = cursor.getColumnIndex("package_name");
				ai.package_name = cursor.getString(const_package_name);

				int const_version_code = cursor
						.getColumnIndex("version_code");
				ai.version_code = cursor.getInt(const_version_code);

				int const_name_bitmap = cursor.getColumnIndex("bitmap_values");
				byte[] blob = cursor.getBlob(const_name_bitmap);
				ai.bm = BitmapFactory.decodeByteArray(blob, 0, blob.length);
				af.setAi(ai);

				int const_file = cursor.getColumnIndex("path");
				String path = cursor.getString(const_file);
				af.setFile(new File(path));

				vct.add(af);
			}
		}
		cursor.close();
		return vct;
	}

	public int getTotalCount() {
		openDatabase();
		Cursor cursor = dbInstance.query(DB_TABLENAME, new String[] { "count(*)" },
				null, null, null, null, null);
		// A count(*) query always yields exactly one row, so this lands on it; an empty table
		// gives 0.
		cursor.moveToNext();

		int count = cursor.getInt(0);

		cursor.close();
		return count;
	}

	/**
	 * With no ApkInfo, the file name becomes the name, text fields are blank and version code is
	 * 0. Returns the row id from SQLiteDatabase.insert, which is -1 on failure, such as a path
	 * already stored.
	 */
	public long insert(ApkFile af) {
		ContentValues dbRecord = new ContentValues();
		ApkInfo ai = af.getAi();
		openDatabase();
		if (ai == null) {
			dbRecord.put("path", af.getFile().getPath());
			dbRecord.put("name", af.getFile().getName());
			dbRecord.put("version", "");
			dbRecord.put("package_name", "");
			dbRecord.put("version_code", 0);
			dbRecord.put("bitmap_values", "");
		} else {

			// Null fields fall back to the file name or an empty string.
			String name = ai.name != null ? ai.name : af.getFile().getName();
			String version = ai.version != null ? ai.version : "";
			String package_name = ai.package_name != null ? ai.package_name
					: "";
			int version_code = ai.version_code;
			Bitmap bm = ai.bm;

			dbRecord.put("path", af.getFile().getPath());
			dbRecord.put("name", name);
			dbRecord.put("version", version);
			dbRecord.put("package_name", package_name);
			dbRecord.put("version_code", version_code);
			if (bm == null)
				dbRecord.put("bitmap_values", "");
			else {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect.
				bm.compress(Bitmap.CompressFormat.PNG, 100, os);
				dbRecord.put("bitmap_values", os.toByteArray());
			}
		}
		ZipLog.log("DBHelper", "insert() path is:" + af.getFile().getPath());
		return dbInstance.insert(DB_TABLENAME, null, dbRecord);
	}

	/**
	 * Null or empty lists do nothing; each element is cast to ApkFile and inserted separately.
	 */
	public void insertAll(List list) {
		if (list == null || list.size() <= 0)
			return;
		for (int i = 0; i < list.size(); i++) {
			insert((ApkFile) list.get(i));

		}

	}

	public boolean isOpen() {

		// False before the first openDatabase call.
		return dbInstance == null ? false : dbInstance.isOpen();
	}

	/**
	 * Rewrites every column but path for the row matching the file's path; a path with no row
	 * changes nothing. Both af.getAi() and its bm must be non-null, since bm.compress is called
	 * directly.
	 */
	public void modify(ApkFile af) {
		ContentValues dbRecord = new ContentValues();
		openDatabase();
		Bitmap bm = af.getAi().bm;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, os);
		dbRecord.put("name", af.getAi().name);
		dbRecord.put("version", af.getAi().version);
		dbRecord.put("package_name", af.getAi().package_name);
		dbRecord.put("version_code", af.getAi().version_code);
		dbRecord.put("bitmap_values", os.toByteArray());

		dbInstance.update(DB_TABLENAME, dbRecord, "path=?", new String[] { String
				.valueOf(af.getFile().getPath()) });
	}

	public void openDatabase() {
		if (dbInstance == null || !dbInstance.isOpen()) {
			openHelper = new DBOpenHelper(this, context, DB_DBNAME);
			DBHelper.dbInstance = openHelper.getWritableDatabase();
		}
	}
}
