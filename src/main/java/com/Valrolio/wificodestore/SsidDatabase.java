/*
 * Stores Wi-Fi names and keys in the TblSsid table of the wifikeystore.db SQLite file through
 * SsidDatabaseHelper, reading rows into WifiKeyEntry objects or into maps for list display. The
 * single-row methods use the sqldatabase handle, which open() must set first. loadEntries and
 * loadMaskedEntries reassign that handle to a readable database and close it when done, so open()
 * is needed again before any single-row call made after them. Columns are read by position as ID,
 * Ssid, Key, sel.
 */
package com.Valrolio.wificodestore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SsidDatabase {
    // Filled with one map per row by loadMaskedEntries and emptied at the start of both load
    // methods.
    public ArrayList entries = new ArrayList();
    private SsidDatabaseHelper ssidDatabaseHelper;
    private SQLiteDatabase sqldatabase;
    // Holds the map of the row most recently read by loadMaskedEntries.
    private HashMap entryMap;
    private String id;
    private String ssid;
    private String key;
    private String image;
    private String keyText = "";

    public SsidDatabase(Context context) {
        // Version 1 of wifikeystore.db; the constructor itself opens nothing.
        this.ssidDatabaseHelper = new SsidDatabaseHelper(context, "wifikeystore.db", null, 1);
    }

    // Reads only the first row into a WifiKeyEntry, taking columns 0 to 3 as id, name, password
    // and image; an empty cursor gives null. The cursor is closed on both paths.
    private WifiKeyEntry readEntry(Cursor cursor) {
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        WifiKeyEntry wifikeyentry = new WifiKeyEntry();
        wifikeyentry.setId(cursor.getString(0));
        wifikeyentry.setName(cursor.getString(1));
        wifikeyentry.setPassword(cursor.getString(2));
        wifikeyentry.setImage(cursor.getString(3));
        cursor.close();
        return wifikeyentry;
    }

    public int deleteById(String entryId) {
        return this.sqldatabase.delete("TblSsid", "ID = " + entryId, null);
    }

    public long insertEntry(WifiKeyEntry entry) {
        ContentValues values = new ContentValues();
        values.put("Ssid", entry.getName());
        values.put("Key", entry.getPassword());
        values.put("sel", entry.getImage());
        return this.sqldatabase.insert("TblSsid", null, values);
    }

    public void open() {
        this.sqldatabase = this.ssidDatabaseHelper.getWritableDatabase();
    }

    public int updateEntry(WifiKeyEntry wifikeyentry) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("Ssid", wifikeyentry.getName());
        contentvalues.put("Key", wifikeyentry.getPassword());
        contentvalues.put("sel", wifikeyentry.getImage());
        return this.sqldatabase.update("TblSsid", contentvalues, "ID = " + wifikeyentry.getId(), null);
    }

    public WifiKeyEntry findById(String entryId) {
        // The ID is matched with LIKE against entryId, passed as a bound argument.
        return readEntry(this.sqldatabase.query("TblSsid", new String[]{"ID", "Ssid", "Key", "sel"}, "ID LIKE ?", new String[]{entryId}, null, null, null));
    }

    // Resets the selection image of every stored entry
    public void loadEntries() {
        this.sqldatabase = this.ssidDatabaseHelper.getReadableDatabase();
        this.entries.clear();
        Cursor cursor = this.sqldatabase.rawQuery("SELECT  * FROM TblSsid", null);
        if (cursor.moveToFirst()) {
            do {
                this.id = cursor.getString(0);
                this.ssid = cursor.getString(1);
                this.key = cursor.getString(2);
                // The sel column is written as the decimal text of the R.drawable.no resource id.
                this.image = String.valueOf(R.drawable.no);
                WifiKeyEntry wifikeyentry = new WifiKeyEntry();
                wifikeyentry.setId(this.id);
                wifikeyentry.setName(this.ssid);
                wifikeyentry.setPassword(this.key);
                wifikeyentry.setImage(this.image);
                updateEntry(wifikeyentry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.sqldatabase.close();
    }

    public HashMap loadMaskedEntries() {
        this.sqldatabase = this.ssidDatabaseHelper.getReadableDatabase();
        this.entries.clear();
        Cursor cursor = this.sqldatabase.rawQuery("SELECT  * FROM TblSsid", null);
        if (cursor.moveToFirst()) {
            do {
                this.entryMap = new HashMap();
                this.entryMap.put("ID", cursor.getString(0));
                this.entryMap.put("Ssid", cursor.getString(1));
                this.keyText = cursor.getString(2);
                // Example: a key abc12 of length 5 is listed as *****, and an empty key gives an
                // empty string. A NULL key column makes length() throw.
                int i = this.keyText.length();
                // The key is listed as one '*' per character
                StringBuilder builder = new StringBuilder(i);
                for (int j = 0; j < i; j++) {
                    builder.append('*');
                }
                this.entryMap.put("Key", builder.toString());
                this.entryMap.put("Sel", cursor.getString(3));
                this.entries.add(this.entryMap);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.sqldatabase.close();
        // Returns only the last row's map; with no rows the field keeps its earlier value, which
        // is null before any load.
        return this.entryMap;
    }
}
