/*
 * Creates the three song tables of ktvmusic.db, already_song, history_song and collect_song, all
 * with the same column list. The DAOs pass a version to the constructor, and SQLiteOpenHelper
 * calls onCreate or onUpgrade the first time a database handle is requested.
 */
package com.lanvotix.ktv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
	public static final String DB_NAME ="ktvmusic.db";
	
	public DBOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" lets onCreate run again from onUpgrade without failing on tables that
		// are still present.
		db.execSQL("create table if not exists already_song (id integer primary key autoincrement, "+
				"code text, "+
				"name text, " +
				"is_pay text, "+
				"is_favorite text, "+
				"song_id text, " +
				"album text, " +
				"singer text, " +
				"playUrl text, " +
				"playUrl2 text, " +
				"defaulttype text, " +
				"mediaid text, " +
				"ynfilename text, " +
				"isAlreadySong text, " +
				"top_sum long, " +
				"song_time long, " +
				"secondcode text " +
				");");
		
		db.execSQL("create table if not exists history_song (id integer primary key autoincrement, "+
				"code text, "+
				"name text, " +
				"is_pay text, "+
				"is_favorite text, "+
				"song_id text, " +
				"album text, " +
				"singer text, " +
				"playUrl text, " +
				"playUrl2 text, " +
				"defaulttype text, " +
				"mediaid text, " +
				"ynfilename text, " +
				"isAlreadySong text, " +
				"top_sum long, " +
				"song_time long, " +
				"secondcode text " +
				");");
		
		db.execSQL("create table if not exists collect_song (id integer primary key autoincrement, "+
				"code text, "+
				"name text, " +
				"is_pay text, "+
				"is_favorite text, "+
				"song_id text, " +
				"album text, " +
				"singer text, " +
				"playUrl text, " +
				"playUrl2 text, " +
				"defaulttype text, " +
				"mediaid text, " +
				"ynfilename text, " +
				"isAlreadySong text, " +
				"top_sum long, " +
				"song_time long, " +
				"secondcode text " +
				");");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only already_song is dropped. The onCreate call then recreates it empty and leaves
		// history_song and collect_song, with their rows, as they are.
		db.execSQL("DROP TABLE IF EXISTS already_song"); 
		onCreate(db);
	}

}
