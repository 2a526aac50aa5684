/*
 * Creates the hoax table with an autoincrement id plus name, file and tag name text columns.
 */
package com.alrinix.cheat.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrinix.cheat.bean.Hoax;

public class SQLiteHelper extends SQLiteOpenHelper {

	public SQLiteHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * 建表 hoax
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE hoax (" + Hoax.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Hoax.NAME
				+ " TEXT, " + Hoax.FILE + " TEXT, " + Hoax.TAGNAME + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table with all its rows and recreates it empty; the bundled entries
		// come back when MainTabActivity next runs loadHoax.
		db.execSQL("DROP TABLE IF EXISTS hoax");
		onCreate(db);
	}
}
