/*
 * Stores collected songs in the collect_song table of ktvmusic.db, the same file already_song
 * lives in, and turns rows back into MusicSmallEntity objects. Writes copy the same sixteen entity
 * fields into ContentValues, and every read passes its cursor to convertUtil, which looks columns
 * up by name. The single handle opened in the constructor is used by every method until
 * closeDataBase. code selects rows in queryData, the long updateData and deleteDataSongCode, and
 * song_id selects them in the String updateData, deleteDataSongId and setDataTop.
 */
package com.lanvotix.ktv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrenor.entity.MusicSmallEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectSongDao {
	
	/**
	 * Schema version given to DBOpenHelper. It has to move in step with the DB_VERSION of the
	 * other DAOs on ktvmusic.db, since they open the same file through the same helper.
	 */
	private static final int DB_VERSION = 1;
	private SQLiteDatabase db;
	private DBOpenHelper dbHelper;
	private Context context;
	/**
	 * Column names repeat those of already_song, because DBOpenHelper creates collect_song with an
	 * identical column list. These strings must keep matching that create statement.
	 */
	public static final String TABLE_NAME = "collect_song";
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
	public static final String KEY_ALREADY_SONG_TIME = "song_time";
	public static final String KEY_ALREADY_SONG_TOP_SUM = "top_sum";
	public static final String KEY_IS_ALREADY_SONG = "isAlreadySong";
	
	public CollectSongDao(Context context) {
		this.context = context;
		// The helper name is DBOpenHelper.DB_NAME, so a fresh install creates all three tables in
		// onCreate on the first open from any DAO.
		dbHelper = new DBOpenHelper(context, DBOpenHelper.DB_NAME, null, DB_VERSION);
		// If opening for writing throws an SQLException, the read-only handle is used instead.
		try {
			db = dbHelper.getWritableDatabase();
		} catch (SQLException ex) {
			db = dbHelper.getReadableDatabase();
		}
	}
	
	/** 关闭数据库 */
	public void closeDataBase(){
		// After this, every method of this instance works on a closed handle.
		if(db!=null)db.close();
	}
	
	/** 添加数据 */
	public void insertData(MusicSmallEntity song){
		// A null song returns at once and stores nothing.
		if(song==null){
			return;
		}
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
		// No uniqueness is enforced on code or song_id, so collecting a song twice leaves two
		// rows. The new row id, or -1 on failure, is not returned.
		db.insert(TABLE_NAME, null, values);
	}
	
	/**
	 * 根据歌曲编号删除数据
	 */
	public long deleteDataSongCode(String code){
		if(code==null){
			return 0;
		}
		try {
			// Can remove several rows, since code is not unique. A thrown exception is printed and
			// the method reports 0.
			return db.delete(TABLE_NAME, KEY_ALREADY_SONG_CODE+"=?", new String[]{code});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 根据歌曲id来删除数据
	 */
	public long deleteDataSongId(String songId){
		if(songId==null){
			return 0;
		}
		// Unlike deleteDataSongCode, this has no catch, so an exception from delete reaches the
		// caller.
		return db.delete(TABLE_NAME, KEY_ALREADY_SONG_SONG_ID+"=?", new String[]{songId});
	}
	
	/** 删除表内所有数据 */
	public long deleteAllData(){
		try {
			// Null where arguments make delete clear the table and return how many rows it
			// removed.
			return db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/** 更新数据 */
	public long updateData(long rowId,MusicSmallEntity song){
		// All sixteen columns are overwritten. Any null field of song is stored as NULL.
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
        // rowId is pasted into the clause as a number. SQLite then compares it with the text
        // column code as text, so rowId 7 matches code "7" only.
        return db.update(TABLE_NAME, values, KEY_ALREADY_SONG_CODE+"="+rowId, null);
	}
	/**
	 * 更新数据
	 * @param songcode:原有数据的歌曲id
	 * @param song ：新的数据
	 */
	public long updateData(String songcode,MusicSmallEntity song){
		// song is read before songcode is checked, so both must be usable when called.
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
        // With no song_id to match, nothing is updated and 0 is returned.
        if(songcode==null){
        	return 0;
        }
        // Selects by song_id. song_id itself is replaced with song.getId(), so the row keeps
        // matching songcode only if the two are equal.
        return db.update(TABLE_NAME, values, KEY_ALREADY_SONG_SONG_ID+"=?", new String[]{songcode});
	}
	
	/**
	 * 根据歌曲编号查询数据
	 */
	public List<MusicSmallEntity> queryData(long rowId){
		// The result is null when no code matches the number. Otherwise it holds every matching
		// row, since code can repeat.
		Cursor cursor = db.query(TABLE_NAME, new String[]{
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
	
	/** 查询所有数据  根据时间进行降序排列*/
	public List<MusicSmallEntity> queryDataList(){
		// Ordering by song_time DESC puts the most recently topped or added song first.
		Cursor cursor = db.query(TABLE_NAME, new String[]{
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
	
	public List<MusicSmallEntity> rowQueryDataListDesc(){
		// Same order as queryDataList. The extra id column from select * is ignored by
		// convertUtil.
		Cursor cursor = db.rawQuery("select * from collect_song order by song_time desc", null);
		return convertUtil(cursor);
	}
	public List<MusicSmallEntity> rowQueryDataList(){
		// Rows come in whatever order SQLite returns them.
		Cursor cursor = db.rawQuery("select * from collect_song", null);
		return convertUtil(cursor);
	}
	
	/** 置顶 */
	public void setDataTop(String code,MusicSmallEntity song){
		// Mutates the passed entity: top_sum 0 becomes 1, and song_time becomes the current time
		// in milliseconds, so the song sorts first in queryDataList.
		song.setTop_sum(song.getTop_sum()+1);
		song.setSong_time(System.currentTimeMillis());
		// The code argument is matched against song_id by updateData(String, MusicSmallEntity).
		// The number of updated rows is dropped.
		updateData(code , song);
	}
	
	/**
	 * Gives null, not an empty list, for zero rows, and closes the cursor.
	 */
	private List<MusicSmallEntity> convertUtil(Cursor cursor){
		int resultCounts = cursor.getCount();
		// An empty result and a cursor that fails to move to its first row both give null.
		if (resultCounts == 0 || !cursor.moveToFirst()){
			cursor.close();
	        return null;
	    }
		List<MusicSmallEntity> list = new ArrayList<MusicSmallEntity>();
		// One entity is built per row, and moveToNext advances after each one until getCount rows
		// have been read.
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
			// getLong turns a NULL top_sum or song_time into 0.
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
