/*
 * Keeps a list of songs in the already_song table of ktvmusic.db and turns rows back into
 * MusicSmallEntity objects. Every write method copies the same sixteen entity fields into
 * ContentValues, and every read method hands its cursor to convertUtil. convertUtil finds columns
 * by name, so the select * queries and the explicit projections give the same objects. The
 * constructor opens one database handle, and all later calls reuse it until closeDataBase. Rows
 * are chosen by code in queryData, the long updateData and deleteDataSongCode, and by song_id in
 * the String updateData, deleteDataSongId and setDataTop.
 */
package com.lanvotix.ktv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrenor.entity.MusicSmallEntity;
import com.dorrenor.provider.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class AlreadySongDao {
	
	/**
	 * Passed to DBOpenHelper as the schema version. CollectSongDao opens the same file with its
	 * own DB_VERSION, so both values must change together, or the lower one sends SQLiteOpenHelper
	 * down its downgrade path.
	 */
	private static final int DB_VERSION = 1;
	private SQLiteDatabase mDatabase;
	private DBOpenHelper mDbOpenHelper;
	private Context mContext;
	/**
	 * These table and column names must match the create statement in DBOpenHelper.onCreate,
	 * because insert, update and convertUtil reach columns only through these strings.
	 */
	public static final String TABLE_NAME = "already_song";
	public static final String KEY_ALREADY_SONG_ID = "id";
	public static final String KEY_ALREADY_SONG_SONG_ID = "song_id";
	public static final String KEY_ALREADY_SONG_CODE = "code";
	public static final String KEY_ALREADY_SONG_NAME = "name";
	public static final String KEY_ALREADY_SONG_IS_PAY = "is_pay";
	public static final String KEY_ALREADY_SONG_IS_FAVORITE = "is_favorite";
	public static final String KEY_ALREADY_SONG_ALBUM = "album";
	public static final String KEY_ALREADY_SONG_SINGER = "singer";
	public static final String KEY_ALREADY_SONG_PLAY_URL = "playUrl";
	public static final String KEY_ALREADY_SONG_PLAY_URL2 = "playUrl2";
	public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_FILE = "ynfilename";
	public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID = "mediaid";
	public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE = "defaulttype";
	public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE = "secondcode";
	/**
	 * song_time and top_sum are declared long in the schema and read with getLong. Every other
	 * column is text.
	 */
	public static final String KEY_ALREADY_SONG_TIME = "song_time";
	public static final String KEY_ALREADY_SONG_TOP_SUM = "top_sum";
	public static final String KEY_IS_ALREADY_SONG = "isAlreadySong";
	
	public AlreadySongDao(Context context) {
		mContext = context;
		// The helper gets DBOpenHelper.DB_NAME, so this DAO shares one file and one schema with
		// the other DAOs that use that helper.
		mDbOpenHelper = new DBOpenHelper(mContext, DBOpenHelper.DB_NAME, null, DB_VERSION);
		
		// Tries a writable handle first and falls back to getReadableDatabase only if opening for
		// writing throws an SQLException.
		try {
			mDatabase = mDbOpenHelper.getWritableDatabase();
		} catch (SQLException ex) {
			mDatabase = mDbOpenHelper.getReadableDatabase();
		}
	}
	
	/** 关闭数据库 */
	public void closeDataBase(){
		// Closes the handle this instance shares across all its methods. Any later query, insert
		// or delete on this object runs against a closed database.
		if(mDatabase!=null)mDatabase.close();
	}
	
	/** 添加数据 */
	public void insertData(MusicSmallEntity song){
		// A null song is ignored. Nothing is inserted, and the current-play-song provider is not
		// told about it.
		if(song==null){
			return;
		}
		//更新当前播放歌曲
		UserInfoProvider.getInstance().updateCurrentPlaySong(song);
		// The provider has already been given this song at this point, so it is updated even if
		// the insert below does not write a row.
		ContentValues values = new ContentValues();
        values.put(KEY_ALREADY_SONG_CODE,song.getCode());
        values.put(KEY_ALREADY_SONG_NAME, song.getName());
        values.put(KEY_ALREADY_SONG_IS_PAY, song.getIs_pay());
        values.put(KEY_ALREADY_SONG_IS_FAVORITE, song.getIs_favorite());
        values.put(KEY_ALREADY_SONG_SONG_ID, song.getId());
        values.put(KEY_ALREADY_SONG_ALBUM, song.getAlbum());
        values.put(KEY_ALREADY_SONG_SINGER, song.getSinger());
        values.put(KEY_ALREADY_SONG_PLAY_URL, song.getPalyUrl());
        values.put(KEY_ALREADY_SONG_PLAY_URL2, song.getPlayUrl2());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, song.getDefaulttype());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, song.getMediaid());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE,song.getYnfilename());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE,song.getSecondcode());
        values.put(KEY_ALREADY_SONG_TOP_SUM,song.getTop_sum());
        values.put(KEY_ALREADY_SONG_TIME,song.getSong_time());
        values.put(KEY_IS_ALREADY_SONG, song.getIsAlreadySong());
		// The schema has no unique constraint on code or song_id, so inserting the same song twice
		// stores two rows. The row id or -1 returned by insert is discarded.
		mDatabase.insert(TABLE_NAME, null, values);
	}
	
	/** 删除数据(标识：歌曲编号) */
	public long deleteDataSongCode(String code){
		if(code==null){
			return 0;
		}
		// Removes every row whose code equals the argument and returns how many were removed. An
		// exception thrown by delete reaches the caller here, whereas deleteDataSongId catches it.
		return mDatabase.delete(TABLE_NAME, KEY_ALREADY_SONG_CODE+"=?", new String[]{code});
	}
	
	/**
	 * 根据歌曲id来删除数据
	 */
	public long deleteDataSongId(String songId){
		if(songId==null){
			return 0;
		}
		try {
			// A failure is printed and reported as 0 rows, which cannot be told apart from no
			// matching song_id.
			return mDatabase.delete(TABLE_NAME, KEY_ALREADY_SONG_SONG_ID+"=?", new String[]{songId});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** 删除表内所有数据 */
	public long deleteAllData(){
		try {
			// With no where clause, delete removes every row and returns the count removed.
			return mDatabase.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** 更新数据 */
	public long updateData(long rowId,MusicSmallEntity song){
		// Overwrites all sixteen columns of each matching row with the song's values, so a null
		// field in song becomes NULL in the row.
		ContentValues values = new ContentValues();
        values.put(KEY_ALREADY_SONG_CODE,song.getCode());
        values.put(KEY_ALREADY_SONG_NAME, song.getName());
        values.put(KEY_ALREADY_SONG_IS_PAY, song.getIs_pay());
        values.put(KEY_ALREADY_SONG_IS_FAVORITE, song.getIs_favorite());
        values.put(KEY_ALREADY_SONG_SONG_ID, song.getId());
        values.put(KEY_ALREADY_SONG_ALBUM, song.getAlbum());
        values.put(KEY_ALREADY_SONG_SINGER, song.getSinger());
        values.put(KEY_ALREADY_SONG_PLAY_URL, song.getPalyUrl());
        values.put(KEY_ALREADY_SONG_PLAY_URL2, song.getPlayUrl2());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, song.getDefaulttype());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, song.getMediaid());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE,song.getYnfilename());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE,song.getSecondcode());
        values.put(KEY_ALREADY_SONG_TOP_SUM,song.getTop_sum());
        values.put(KEY_ALREADY_SONG_TIME,song.getSong_time());
        values.put(KEY_IS_ALREADY_SONG, song.getIsAlreadySong());
        // The number is concatenated into the clause as an integer literal. Against the text
        // column code, SQLite compares it as text, so rowId 42 matches code "42" but not "042".
        return mDatabase.update(TABLE_NAME, values, KEY_ALREADY_SONG_CODE+"="+rowId, null);
	}
	/**
	 * 更新数据
	 * @param songcode:原有数据的歌曲id
	 * @param song ：新的数据
	 */
	public long updateData(String songcode,MusicSmallEntity song){
		// Builds the values before the null check, so song is read even when songcode is null.
		ContentValues values = new ContentValues();
        values.put(KEY_ALREADY_SONG_CODE,song.getCode());
        values.put(KEY_ALREADY_SONG_NAME, song.getName());
        values.put(KEY_ALREADY_SONG_IS_PAY, song.getIs_pay());
        values.put(KEY_ALREADY_SONG_IS_FAVORITE, song.getIs_favorite());
        values.put(KEY_ALREADY_SONG_SONG_ID, song.getId());
        values.put(KEY_ALREADY_SONG_ALBUM, song.getAlbum());
        values.put(KEY_ALREADY_SONG_SINGER, song.getSinger());
        values.put(KEY_ALREADY_SONG_PLAY_URL, song.getPalyUrl());
        values.put(KEY_ALREADY_SONG_PLAY_URL2, song.getPlayUrl2());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, song.getDefaulttype());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, song.getMediaid());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE,song.getYnfilename());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE,song.getSecondcode());
        values.put(KEY_ALREADY_SONG_TOP_SUM,song.getTop_sum());
        values.put(KEY_ALREADY_SONG_TIME,song.getSong_time());
        values.put(KEY_IS_ALREADY_SONG, song.getIsAlreadySong());
        // A null songcode updates nothing and returns 0.
        if(songcode==null){
        	return 0;
        }
        // Matches on song_id, not code. song_id is also rewritten from song.getId(), so if that
        // differs from songcode, the row no longer matches songcode afterwards.
        return mDatabase.update(TABLE_NAME, values, KEY_ALREADY_SONG_SONG_ID+"=?", new String[]{songcode});
	}
	
	/** 根据歌曲编号查询数据 */
	public List<MusicSmallEntity> queryData(long rowId){
		// Like the long updateData, this compares code against the number written as text. The
		// result is null, not an empty list, when nothing matches.
		Cursor cursor = mDatabase.query(TABLE_NAME, new String[]{
        		KEY_ALREADY_SONG_CODE,
        		KEY_ALREADY_SONG_NAME,
        		KEY_ALREADY_SONG_IS_PAY,
        		KEY_ALREADY_SONG_IS_FAVORITE,
        		KEY_ALREADY_SONG_SONG_ID,
        		KEY_ALREADY_SONG_ALBUM,
        		KEY_ALREADY_SONG_SINGER,
        		KEY_ALREADY_SONG_PLAY_URL,
        		KEY_ALREADY_SONG_PLAY_URL2,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_FILE,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE,
        		KEY_ALREADY_SONG_TOP_SUM,
        		KEY_ALREADY_SONG_TIME,
        		KEY_IS_ALREADY_SONG}, 
		KEY_ALREADY_SONG_CODE+"="+rowId,
		null,
		null,
		null,
		null);
		
		return convertUtil(cursor);
	}
	/**
	 * 查询第一条数据
	 */
	public List<MusicSmallEntity> queryFirstData() {
		// Without ORDER BY, SQLite decides which row comes first. The result is a list of at most
		// one song, or null for an empty table.
		Cursor cursor = mDatabase.rawQuery("select * from already_song limit 1", null);
		return convertUtil(cursor);
		
	}
	
	/** 查询所有数据 */
	public List<MusicSmallEntity> queryDataList(){
		// Newest song_time first. Rows with equal song_time come out in an order SQLite chooses.
		Cursor cursor = mDatabase.query(TABLE_NAME, new String[]{
        		KEY_ALREADY_SONG_CODE,
        		KEY_ALREADY_SONG_NAME,
        		KEY_ALREADY_SONG_IS_PAY,
        		KEY_ALREADY_SONG_IS_FAVORITE,
        		KEY_ALREADY_SONG_SONG_ID,
        		KEY_ALREADY_SONG_ALBUM,
        		KEY_ALREADY_SONG_SINGER,
        		KEY_ALREADY_SONG_PLAY_URL,
        		KEY_ALREADY_SONG_PLAY_URL2,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_FILE,
        		KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE,
        		KEY_ALREADY_SONG_TOP_SUM,
        		KEY_ALREADY_SONG_TIME,
        		KEY_IS_ALREADY_SONG}, 
		null,
		null,
		null,
		null,
		KEY_ALREADY_SONG_TIME + " DESC");
		return convertUtil(cursor);
	}
	
	/**
	 * Same order as queryDataList, but select * also returns the id column, which convertUtil does
	 * not read.
	 */
	public List<MusicSmallEntity> rowQueryDataListDesc(){
		Cursor cursor = mDatabase.rawQuery("select * from already_song order by song_time desc", null);
		return convertUtil(cursor);
	}
	public List<MusicSmallEntity> rowQueryDataList(){
		// No ORDER BY, so the caller must not rely on row order.
		Cursor cursor = mDatabase.rawQuery("select * from already_song", null);
		return convertUtil(cursor);
	}
	
	/** 置顶 */
	public void setDataTop(String code,MusicSmallEntity song){
		// Changes the caller's entity in place: a top_sum of 3 becomes 4, and song_time becomes
		// the current time in milliseconds. In a song_time DESC listing the song then comes first.
		song.setTop_sum(song.getTop_sum()+1);
		song.setSong_time(System.currentTimeMillis());
		// code is passed as the song_id to match, and the updated-row count is discarded.
		updateData(code , song);
	}
	
	/**
	 * Returns null for an empty cursor, never an empty list, so callers must null-check. The
	 * cursor is closed before returning.
	 */
	private List<MusicSmallEntity> convertUtil(Cursor cursor){
		int resultCounts = cursor.getCount();
		// moveToFirst is checked as well as the count, so a cursor that cannot be positioned is
		// treated as empty.
		if (resultCounts == 0 || !cursor.moveToFirst()){
			cursor.close();
	        return null;
	    }
		List<MusicSmallEntity> list = new ArrayList<MusicSmallEntity>();
		// Walks exactly getCount rows, advancing with moveToNext after each one, starting from the
		// row moveToFirst selected.
		for (int i = 0; i < resultCounts; i++){
			MusicSmallEntity song = new MusicSmallEntity();
			song.setCode(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_CODE)));
			song.setName(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_NAME)));
			song.setIs_pay(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_IS_PAY)));
			song.setIs_favorite(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_IS_FAVORITE)));
			song.setId(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_SONG_ID)));
			song.setAlbum(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_ALBUM)));
			song.setSinger(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_SINGER)));
			song.setPalyUrl(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_URL)));
			song.setPlayUrl2(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_URL2)));
			song.setDefaulttype(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE)));
			song.setMediaid(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID)));
			song.setYnfilename(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE)));
			song.setSecondcode(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE)));
			// A NULL top_sum or song_time is read by getLong as 0.
			song.setTop_sum(cursor.getLong(cursor.getColumnIndex(KEY_ALREADY_SONG_TOP_SUM)));
			song.setSong_time(cursor.getLong(cursor.getColumnIndex(KEY_ALREADY_SONG_TIME)));
			song.setIsAlreadySong(cursor.getString(cursor.getColumnIndex(KEY_IS_ALREADY_SONG)));
	        list.add(song);
	        cursor.moveToNext();
	    }
		cursor.close();
		return list;
	}
}
