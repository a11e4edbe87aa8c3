/*
 * Keeps the app's language and currency choice in a one-table SQLite database at schema version 1.
 * onCreate builds the table the first time the database is opened, and onUpgrade drops and
 * rebuilds it when the version passed to the constructor rises. insertData and updateData share
 * the values builder, so both write the same eight settings columns. Readers take a cursor from
 * getAllData and pick columns by index, so the projection order and the create order must stay the
 * same.
 */
package com.cyvezo.SyveLor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store for the chosen language and currency. Screens keep one row and update it as ID
 * "1"; they read it back by column index, so the column order below is fixed: 0 ID, 1 Lang
 * (locale), 2 CurrencyID, 3 Currency, 4 CurrencyName, 5 CurrencySign, 6 LangID, 7 LangName,
 * 8 LangKey.
 */
public class DatabaseSetLanguageCurrencyHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "SetLanguageCurrency.db";
    public static final String TABLE_NAME = "language_currency_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "Lang";
    public static final String COL_3 = "CurrencyID";
    public static final String COL_4 = "Currency";
    public static final String COL_5 = "CurrencyName";
    public static final String COL_6 = "CurrencySign";
    public static final String COL_7 = "LangID";
    public static final String COL_8 = "LangName";
    public static final String COL_9 = "LangKey";

    public DatabaseSetLanguageCurrencyHelper(Context context) {
        // SQLiteOpenHelper compares 1 with the version stored in the file; raising it calls
        // onUpgrade on the next getWritableDatabase, which wipes the row. The null factory gives
        // the default cursors.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is the only typed column. With AUTOINCREMENT the first row inserted into a new table
        // gets ID 1, which is the row the screens later update as "1", and an ID is not handed out
        // again after its row is deleted.
        db.execSQL("create table " + TABLE_NAME + " ("
                + COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_2 + " TEXT, "
                + COL_3 + " TEXT, "
                + COL_4 + " TEXT, "
                + COL_5 + " TEXT, "
                + COL_6 + " TEXT, "
                + COL_7 + " TEXT, "
                + COL_8 + " TEXT, "
                + COL_9 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The row only mirrors settings the app can rebuild, so an upgrade starts from an empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Reusing onCreate keeps the rebuilt table identical to the one a fresh install gets.
        onCreate(db);
    }

    /**
     * Null values are stored as NULL. Returns false when the insert fails.
     */
    public boolean insertData(String lang, String currencyID, String currency, String currencyName,
                              String currencySign, String langID, String langName, String langKey) {
        SQLiteDatabase db = this.getWritableDatabase();
        // values() leaves ID out, so SQLite assigns it. insert reports a failed write by returning
        // -1 instead of throwing, and that is the case the boolean maps.
        long result = db.insert(TABLE_NAME, null,
                values(lang, currencyID, currency, currencyName, currencySign, langID, langName, langKey));
        return result != -1;
    }

    /**
     * The caller owns the returned cursor and must close it. Columns come in the order given in
     * the class comment.
     */
    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ordering by ID ascending makes the oldest row, normally ID 1, the first one a caller
        // reaches with moveToFirst.
        return db.query(TABLE_NAME,
                new String[]{COL_1, COL_2, COL_3, COL_4, COL_5, COL_6, COL_7, COL_8, COL_9},
                null, null, null, null, COL_1 + " ASC");
    }

    /**
     * Rewrites the row with the given ID. Returns false when no such row exists, so callers
     * publish the new language only after a real update.
     */
    public boolean updateData(String id, String lang, String currencyID, String currency,
                              String currencyName, String currencySign, String langID,
                              String langName, String langKey) {
        // A null ID is refused before the database is touched, since a null selection argument
        // can't be bound.
        if (id == null) {
            return false;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // The ID is bound as text against the INTEGER key. SQLite's type affinity turns "1" into 1
        // for the comparison, so only that row is rewritten.
        int rows = db.update(TABLE_NAME,
                values(lang, currencyID, currency, currencyName, currencySign, langID, langName, langKey),
                COL_1 + " = ?", new String[]{id});
        return rows > 0;
    }

    /**
     * Builds the eight settings columns in one place so that insert and update can't drift apart.
     * ID is never put here, so an update never changes a row's key.
     */
    private static ContentValues values(String lang, String currencyID, String currency,
                                        String currencyName, String currencySign, String langID,
                                        String langName, String langKey) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, lang);
        contentValues.put(COL_3, currencyID);
        contentValues.put(COL_4, currency);
        contentValues.put(COL_5, currencyName);
        contentValues.put(COL_6, currencySign);
        contentValues.put(COL_7, langID);
        contentValues.put(COL_8, langName);
        contentValues.put(COL_9, langKey);
        return contentValues;
    }
}
