/*
 * SQLite helper for the saved-network table TblSsid. onCreate builds the table with an
 * autoincrementing ID and text columns Ssid, Key and sel.
 */
package com.Valrolio.wificodestore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SsidDatabaseHelper extends SQLiteOpenHelper{

	public SsidDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase database) {
		String query = "CREATE TABLE TblSsid(" +
							"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
							"Ssid TEXT, " +
							"Key TEXT, " +
						    "sel TEXT" + ");";
		database.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Any version change drops the table with all its rows and recreates it empty.
		database.execSQL("DROP TABLE TblSsid;");
		onCreate(database);
	}
}
