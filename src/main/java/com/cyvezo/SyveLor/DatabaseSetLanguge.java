/*
 * Stores language strings in a single SQLite table named by TABLE_NAME, with an auto-increment ID
 * and a Lang column. The helper creates the table on first open and drops and recreates it when
 * the version changes; insertData, getAllData and updateData each open the writable database
 * themselves.
 */
package com.cyvezo.SyveLor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseSetLanguge extends SQLiteOpenHelper {
	
	
	public static final String COL_1 = "ID";
	public static final String COL_2 = "Lang";
	public static final String DATABASE_NAME = "SetLanguge.db";
	public static final String TABLE_NAME = "languge_table";
	
	
	public DatabaseSetLanguge(Context context) {
		
			super(context, DATABASE_NAME, null, 1);
			
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE_NAME +
				" (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				"Lang String)"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored row. The constructor fixes the version at 1, so this
		// runs only after that number is raised.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db); 
		
	}
	public boolean insertData(String lang ) {
		SQLiteDatabase db = this.getWritableDatabase();
	
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_2, lang );
		
	
		long result = db.insert(TABLE_NAME,null ,contentValues);

		// SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so true means
		// a row was written.
		if(result == -1)
			return false;
		else
			return true;
	}
	public Cursor getAllData(){
		SQLiteDatabase db = this.getWritableDatabase();
		// The returned cursor stays open over the database; whoever receives it is responsible for
		// closing it.
		Cursor res = db.rawQuery("select * from "+TABLE_NAME,null);
		Hotel_Debug.out("Cursor :: "+res);
		return res;

	}

	public boolean updateData(String id,String lang ,String day_in,String from_hotel,String from_airport,String from_flight,String to_hotel,String to_airport,String to_flight
	)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(COL_1,id);
		contentValues.put(COL_2,lang);

	
		// Rows are matched on ID only. The affected-row count is not checked, so true comes back
		// even when no row has that ID.
		db.update(TABLE_NAME, contentValues, "ID = ?",new String[] { id });
		return true;
	}
	
}
