/*
 * Opens a single-table SQLite database and offers insert, select and update helpers over it.
 * Writes take positional arguments that map onto the COLS order, and reads map each column name to
 * its text. Updates by Code touch one row. Updatenoti matches by message id instead, so it reaches
 * every language row of a message. All values are stored as TEXT, including flags and ids.
 */
package com.cyvezo.SyveLor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLite store for push messages shown in the inbox. Each push is stored once per language, so
 * one message gives several rows that share col1. Columns:
 * Code (row id), col1 message id, col2 subtitle, col3 title, col4 unread flag ("1" unread,
 * "0" read), col5 view type ("promotion" or an alert type), col6 body, col7 received date,
 * col8 language, col9 "true" while new, col10 Android notification id, col11 group id.
 * Rows come back as maps keyed by these column names, in insertion order.
 */
public class DatabaseSetInbox extends SQLiteOpenHelper {

    /**
     * Changing this name opens a new, empty database instead of the existing one.
     */
    public static final String DATABASE_NAME = "SetInbox.db";
    public static final String TABLE_NAME = "inbox_table";
    public static final String COL_CODE = "Code";
    /** col1 to col11, in column order after Code. */
    private static final String[] COLS = {
            "col1", "col2", "col3", "col4", "col5", "col6",
            "col7", "col8", "col9", "col10", "col11"
    };

    public DatabaseSetInbox(Context context) {
        // The version is 1. Raising it runs onUpgrade, which drops and rebuilds the table and so
        // erases every stored message.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds "create table inbox_table (Code INTEGER PRIMARY KEY AUTOINCREMENT, col1 TEXT,
        // ..., col11 TEXT)". AUTOINCREMENT keeps Code values from being reused after deleted rows,
        // so ascending Code is insertion order.
        StringBuilder sql = new StringBuilder("create table " + TABLE_NAME + " ("
                + COL_CODE + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String col : COLS) {
            sql.append(", ").append(col).append(" TEXT");
        }
        sql.append(")");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All rows are dropped rather than migrated; onCreate then rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Adds one row; the arguments fill col1 to col11 in order. Returns false when the insert
     * fails.
     */
    public boolean InsertData(String messageId, String subtitle, String title, String status,
                              String viewType, String body, String date, String lang,
                              String isNew, String notificationId, String group) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // This array must keep the same order as COLS, since data[i] goes into COLS[i]. For
        // example, data[7] (lang) becomes col8.
        String[] data = {messageId, subtitle, title, status, viewType, body, date, lang, isNew,
                notificationId, group};
        for (int i = 0; i < COLS.length; i++) {
            values.put(COLS[i], orEmpty(data[i]));
        }
        // SQLiteDatabase.insert returns -1 on error and the new row id otherwise.
        return db.insert(TABLE_NAME, null, values) != -1;
    }

    /**
     * Every row, oldest first. Each map holds "Code" and "col1" to "col11".
     */
    public ArrayList<HashMap<String, String>> SelectAllData() {
        // A null selection matches every row.
        return select(null, null);
    }

    /**
     * The rows whose language (col8) equals lang, oldest first. A null lang matches nothing.
     */
    public ArrayList<HashMap<String, String>> SelectAllData2(String lang) {
        // The method returns an empty list early because a null cannot be bound as a query
        // argument.
        if (lang == null) {
            return new ArrayList<HashMap<String, String>>();
        }
        return select("col8 = ?", new String[]{lang});
    }

    /**
     * The row with this Code as {Code, col1, ..., col11}, so index i holds col i. The array
     * always has 12 slots; they stay null when no row matches.
     */
    public String[] SelectDataCode(String code) {
        // The array has 12 slots: index 0 holds Code, and 1 to 11 hold col1 to col11.
        String[] result = new String[COLS.length + 1];
        if (code == null) {
            return result;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, allColumns(), COL_CODE + " = ?", new String[]{code},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read; Code is the primary key, so at most one row
                // matches.
                for (int i = 0; i < result.length; i++) {
                    result[i] = cursor.getString(i);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Rewrites col1 to col10 of the row with this Code; col11 (the group) is left as it was.
     */
    public boolean UpdateData(String code, String messageId, String subtitle, String title,
                              String status, String viewType, String body, String date,
                              String lang, String isNew, String notificationId) {
        if (code == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        String[] data = {messageId, subtitle, title, status, viewType, body, date, lang, isNew,
                notificationId};
        // The loop runs over the 10 entries of data, not over COLS, so col11 is never written and
        // keeps its stored group.
        for (int i = 0; i < data.length; i++) {
            values.put(COLS[i], orEmpty(data[i]));
        }
        // Returns false when no row has this Code.
        return update(values, COL_CODE + " = ?", code);
    }

    /**
     * Sets only the read flags, col4 and col9, of the row with this Code.
     */
    public boolean UpdateAllData(String code, String status, String isNew) {
        if (code == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // Unlike UpdateData, these values do not pass through orEmpty, so a null argument stores
        // SQL NULL.
        values.put("col4", status);
        values.put("col9", isNew);
        return update(values, COL_CODE + " = ?", code);
    }

    /**
     * Stores the Android notification id (col10) on every row of the message, that is every
     * language row whose col1 equals messageId.
     */
    public boolean Updatenoti(String messageId, String notificationId) {
        if (messageId == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("col10", notificationId);
        // Example: a message stored in three languages gets col10 set on all three rows, and the
        // call returns true if at least one row changed.
        return update(values, "col1 = ?", messageId);
    }

    // Callers call equals() on the values they read back, so a null is stored as "".
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private boolean update(ContentValues values, String where, String arg) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLiteDatabase.update returns the number of changed rows, so true means at least one row
        // matched.
        return db.update(TABLE_NAME, values, where, new String[]{arg}) > 0;
    }

    private static String[] allColumns() {
        // The columns are in table order, so cursor index i lines up with columns[i].
        String[] columns = new String[COLS.length + 1];
        columns[0] = COL_CODE;
        System.arraycopy(COLS, 0, columns, 1, COLS.length);
        return columns;
    }

    // Callers call SelectAllData inside loops, so every cursor is closed before returning.
    private ArrayList<HashMap<String, String>> select(String where, String[] args) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = allColumns();
        // Ordering by ascending Code gives the oldest rows first, because Code grows with each
        // insert.
        Cursor cursor = db.query(TABLE_NAME, columns, where, args, null, null, COL_CODE + " ASC");
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < columns.length; i++) {
                    // getString returns null for SQL NULL, so a map value can be null for a row
                    // whose flags were set to null by UpdateAllData.
                    row.put(columns[i], cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
