/*
 * Stores and reads scam entries in the local SQLite table hoax, opened through SQLiteHelper. The
 * constructor opens one writable database. insertInto and selectInto close it before returning,
 * and the class has no way to reopen it, so the next call needs a new instance. insertInto calls
 * find first to reject duplicate names.
 */
package com.alrinix.cheat.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrinix.cheat.bean.Hoax;

import java.util.ArrayList;
import java.util.List;

public class SQLiteUilt {

	private static String DB_NAME = "BaoyiHoax.db";
	private static int DB_VERSION = 2;
	private SQLiteHelper dbHelper;
	private SQLiteDatabase db;
	private Cursor cursor;
	private Hoax hoax = null;
	private List<Hoax> list = null;

	public SQLiteUilt(Context context) {
		if (db == null || !db.isOpen()) {
			dbHelper = new SQLiteHelper(context, DB_NAME, null, DB_VERSION);
			db = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * 添加
	 */
	public boolean insertInto(Hoax info) {
		boolean b = false;
		ContentValues values = new ContentValues();
		values.put(Hoax.NAME, info.getName().trim());
		values.put(Hoax.FILE, info.getFile().trim());
		values.put(Hoax.TAGNAME, info.getTagname().trim());
		// Names act as a unique key here: if a row with the same name already exists, nothing is
		// inserted and the method returns false.
		Hoax existing = find(info.getName());
		if (existing == null) {
			long rowId = db.insert("hoax", Hoax.ID, values);
			// insert returns -1 on failure and row ids start at 1, which is why success is tested
			// with > 0.
			if (rowId > 0) {
				System.out.println("\ufffd\ufffd\ufffd\ufffd\u0279\ufffd");
				db.close();
				b = true;
			} else {
				db.close();
			}
		}
		return b;
	}

	/**
	 * 根据name 获取实体
	 */
	public Hoax find(String name) {
		Hoax result = null;
		try {
			String sql = "SELECT * FROM hoax WHERE name=?";
			String[] selectionArgs = { name };
			Cursor cursor = db.rawQuery(sql, selectionArgs);
			// Only the first matching row is used. Columns are read by position, so this relies on
			// SELECT * returning _id, name, file and tagname in that order.
			if (cursor.moveToFirst()) {
				db.close();
				result = new Hoax(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
			}
			cursor.close();
		} catch (Exception e) {
			db.close();
			// Any query failure is reported the same way as no match.
			result = null;
		}
		return result;
	}

	/**
	 * 查询所有
	 */
	public List<Hoax> selectInto() {
		cursor = db.query(true, "hoax",
				new String[] { Hoax.ID, Hoax.NAME, Hoax.FILE, Hoax.TAGNAME }, null, null, null, null, null, null);
		cursor.moveToFirst();
		list = new ArrayList<Hoax>();
		// On an empty table the cursor is already after the last row, so an empty list is
		// returned. The loop also stops at the first row whose name is null, which drops that row
		// and every row after it. The entries carry no id.
		while (!cursor.isAfterLast() && cursor.getString(1) != null) {
			hoax = new Hoax();
			hoax.setName(cursor.getString(1));
			hoax.setFile(cursor.getString(2));
			hoax.setTagname(cursor.getString(3));
			list.add(hoax);
			cursor.moveToNext();
		}
		db.close();
		cursor.close();
		return list;
	}
}
