/*
 * Stores a song history in the history_song table of the ktvmusic.db SQLite database and maps its
 * rows to and from MusicSmallEntity objects. The constructor opens one shared database handle that
 * every insert, delete, update and query method uses, so closeDataBase belongs after the last of
 * those calls. Writes copy sixteen entity fields into columns of the same meaning. Each query
 * hands its Cursor to convertUtil, which turns it into a list and closes it. Rows are found either
 * by the code column or by the song_id column, and setDataTop increments top_sum and stamps
 * song_time so that the time-ordered list shows that row first.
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

public class HistorySongDao {
    //数据库版本
    private static final int DB_VERSION = 1;
    /**
     * Table used by every statement here; the column constants below name its columns.
     */
    public static final String TABLE_NAME = "history_song";
    public static final String KEY_IS_ALREADY_SONG = "isAlreadySong";

    /**
     * The id column is not written by insertData or either updateData, and convertUtil does not
     * read it; it only serves as the sort key in rowQueryDataListDesc.
     */
    public static final String KEY_ALREADY_SONG_ID = "id";
    /**
     * The code column is the lookup key for deleteDataSongCode, updateData(long) and
     * queryData(long).
     */
    public static final String KEY_ALREADY_SONG_CODE = "code";
    public static final String KEY_ALREADY_SONG_NAME = "name";
    public static final String KEY_ALREADY_SONG_IS_PAY = "is_pay";
    public static final String KEY_ALREADY_SONG_IS_FAVORITE = "is_favorite";
    /**
     * song_id holds the entity's getId value and is the lookup key for deleteDataSongId and
     * updateData(String); convertUtil reads it back through setId.
     */
    public static final String KEY_ALREADY_SONG_SONG_ID = "song_id";
    public static final String KEY_ALREADY_SONG_ALBUM = "album";
    public static final String KEY_ALREADY_SONG_SINGER = "singer";
    public static final String KEY_ALREADY_SONG_PLAY_URL = "playUrl";
    public static final String KEY_ALREADY_SONG_PLAY_URL2 = "playUrl2";
    public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE = "defaulttype";
    public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID = "mediaid";
    public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_FILE = "ynfilename";
    public static final String KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE = "secondcode";
    /**
     * top_sum and song_time are the only columns that convertUtil reads as long; all the others
     * come back as strings.
     */
    public static final String KEY_ALREADY_SONG_TOP_SUM = "top_sum";
    public static final String KEY_ALREADY_SONG_TIME = "song_time";

    /**
     * Single handle shared by every method; it is opened once in the constructor and closed only
     * by closeDataBase.
     */
    private SQLiteDatabase db;
    private DBOpenHelper dbOpenHelper;
    /**
     * Kept from the constructor, where it is only used to build the open helper.
     */
    private Context context;

    public HistorySongDao(Context context) {
        this.context = context;
        dbOpenHelper = new DBOpenHelper(this.context, "ktvmusic.db",
                null,DB_VERSION);
        try {
            // Tries for a writable handle first and falls back to getReadableDatabase on
            // SQLException; if that fallback handle is read-only, the insert, delete and update
            // methods cannot write through it.
            db = dbOpenHelper.getWritableDatabase();
        } catch (SQLException e) {
            db = dbOpenHelper.getReadableDatabase();
        }
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // The guard lets closeDataBase run even if no handle was ever assigned.
        if (db != null) {
            db.close();
        }
    }

    public void insertData(MusicSmallEntity musicSmallEntity) {
        // A null entity is ignored and no row is added.
        if (musicSmallEntity == null) {
            return;
        }
        // Fills every column except id from the entity's getters, so the stored row mirrors the
        // object's current state.
        ContentValues cv = new ContentValues();
        cv.put(KEY_ALREADY_SONG_CODE, musicSmallEntity.getCode());
        cv.put(KEY_ALREADY_SONG_NAME, musicSmallEntity.getName());
        cv.put(KEY_ALREADY_SONG_IS_PAY, musicSmallEntity.getIs_pay());
        cv.put(KEY_ALREADY_SONG_IS_FAVORITE, musicSmallEntity.getIs_favorite());
        cv.put(KEY_ALREADY_SONG_SONG_ID, musicSmallEntity.getId());
        cv.put(KEY_ALREADY_SONG_ALBUM, musicSmallEntity.getAlbum());
        cv.put(KEY_ALREADY_SONG_SINGER, musicSmallEntity.getSinger());
        cv.put(KEY_ALREADY_SONG_PLAY_URL, musicSmallEntity.getPalyUrl());
        cv.put(KEY_ALREADY_SONG_PLAY_URL2, musicSmallEntity.getPlayUrl2());
        cv.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, musicSmallEntity.getDefaulttype());
        cv.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, musicSmallEntity.getMediaid());
        cv.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE, musicSmallEntity.getYnfilename());
        cv.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE, musicSmallEntity.getSecondcode());
        cv.put(KEY_ALREADY_SONG_TOP_SUM, musicSmallEntity.getTop_sum());
        cv.put(KEY_ALREADY_SONG_TIME, musicSmallEntity.getSong_time());
        cv.put(KEY_IS_ALREADY_SONG, musicSmallEntity.getIsAlreadySong());
        //插入数据库(第一个参数为表名，第二个为列名，一般不填，当第三个参数为null时有效),和参数(列)值
        db.insert(TABLE_NAME, null, cv);
    }

    /**
     * 删除数据
     * @param id
     * @return 被删除的行数
     */
    public long deleteDataSongCode(String id) {
        // A null code returns 0 without touching the database.
        if (id == null) {
            return 0;
        }
        // The ? placeholder binds the value as text. The result is the number of deleted rows, for
        // example 2 when two history rows share the same code.
        return db.delete(TABLE_NAME, KEY_ALREADY_SONG_CODE + "=?", new String[]{id});
    }

    public long deleteDataSongId(String id) {
        try {
            // Any exception is printed and turned into 0, so a 0 result means either no matching
            // song_id or a failed delete.
            return db.delete(TABLE_NAME, KEY_ALREADY_SONG_SONG_ID + "=?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long deleteAllData() {
        try {
            // A null where clause deletes every row; the count of removed rows is returned.
            return db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 修改数据
     * @param id
     * @param musicSmallEntity
     * @return
     */
    public long updateData(long id, MusicSmallEntity musicSmallEntity) {
        // All sixteen columns are overwritten, including code itself, so any row matched by the
        // old code takes the entity's code afterwards.
        ContentValues values = new ContentValues();
        values.put(KEY_ALREADY_SONG_CODE, musicSmallEntity.getCode());
        values.put(KEY_ALREADY_SONG_NAME, musicSmallEntity.getName());
        values.put(KEY_ALREADY_SONG_IS_PAY, musicSmallEntity.getIs_pay());
        values.put(KEY_ALREADY_SONG_IS_FAVORITE, musicSmallEntity.getIs_favorite());
        values.put(KEY_ALREADY_SONG_SONG_ID, musicSmallEntity.getId());
        values.put(KEY_ALREADY_SONG_ALBUM, musicSmallEntity.getAlbum());
        values.put(KEY_ALREADY_SONG_SINGER, musicSmallEntity.getSinger());
        values.put(KEY_ALREADY_SONG_PLAY_URL, musicSmallEntity.getPalyUrl());
        values.put(KEY_ALREADY_SONG_PLAY_URL2, musicSmallEntity.getPlayUrl2());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, musicSmallEntity.getDefaulttype());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, musicSmallEntity.getMediaid());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE, musicSmallEntity.getYnfilename());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE, musicSmallEntity.getSecondcode());
        values.put(KEY_ALREADY_SONG_TOP_SUM, musicSmallEntity.getTop_sum());
        values.put(KEY_ALREADY_SONG_TIME, musicSmallEntity.getSong_time());
        values.put(KEY_IS_ALREADY_SONG, musicSmallEntity.getIsAlreadySong());
        // The id is concatenated into the SQL as a number, for example 1024 gives the clause
        // code=1024. The result is the number of rows changed.
        return db.update(TABLE_NAME, values, KEY_ALREADY_SONG_CODE + "=" + id, null);
    }

    /**
     * 修改数据
     * @param id
     * @param musicSmallEntity
     * @return
     */
    public long updateData(String id, MusicSmallEntity musicSmallEntity) {
        ContentValues values = new ContentValues();
        values.put(KEY_ALREADY_SONG_CODE, musicSmallEntity.getCode());
        values.put(KEY_ALREADY_SONG_NAME, musicSmallEntity.getName());
        values.put(KEY_ALREADY_SONG_IS_PAY, musicSmallEntity.getIs_pay());
        values.put(KEY_ALREADY_SONG_IS_FAVORITE, musicSmallEntity.getIs_favorite());
        values.put(KEY_ALREADY_SONG_SONG_ID, musicSmallEntity.getId());
        values.put(KEY_ALREADY_SONG_ALBUM, musicSmallEntity.getAlbum());
        values.put(KEY_ALREADY_SONG_SINGER, musicSmallEntity.getSinger());
        values.put(KEY_ALREADY_SONG_PLAY_URL, musicSmallEntity.getPalyUrl());
        values.put(KEY_ALREADY_SONG_PLAY_URL2, musicSmallEntity.getPlayUrl2());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE, musicSmallEntity.getDefaulttype());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID, musicSmallEntity.getMediaid());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE, musicSmallEntity.getYnfilename());
        values.put(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE, musicSmallEntity.getSecondcode());
        values.put(KEY_ALREADY_SONG_TOP_SUM, musicSmallEntity.getTop_sum());
        values.put(KEY_ALREADY_SONG_TIME, musicSmallEntity.getSong_time());
        values.put(KEY_IS_ALREADY_SONG, musicSmallEntity.getIsAlreadySong());
        // The null check comes after the values are built, so a null id costs only that work and
        // returns 0 without a write.
        if (id == null) {
            return 0;
        }
        // Rows are matched on song_id with the id bound as text, unlike the long overload, which
        // matches on code.
        return db.update(TABLE_NAME, values, KEY_ALREADY_SONG_SONG_ID + "=?", new String[]{id});
    }

    /**
     * 查询数据
     * @param id
     * @return
     */
    public List<MusicSmallEntity> queryData(long id) {
        // Uses the same projection as queryDataList, filtered on code=id written as a number; when
        // no row matches, convertUtil returns null rather than an empty list.
        Cursor cursor = db.query(TABLE_NAME, new String [] {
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
                KEY_IS_ALREADY_SONG}, KEY_ALREADY_SONG_CODE + "=" + id,
                null, null, null, null);
        return convertUtil(cursor);
    }

    public List<MusicSmallEntity> queryDataList() {
        // Returns every row, newest song_time first; for example, a row with time 500 comes before
        // one with 300.
        Cursor cursor = db.query(TABLE_NAME, new String [] {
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
                KEY_IS_ALREADY_SONG}, null,
                null, null, null, KEY_ALREADY_SONG_TIME + " DESC");
        return convertUtil(cursor);
    }

    /**
     * 按降序得到全部数据
     * 适用条件KEY_ALREADY_SONG_ID
     * @return
     */
    public List<MusicSmallEntity> rowQueryDataListDesc() {
        // select * also returns the id column, which convertUtil ignores; the row with the largest
        // id comes first.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " order by " +
                KEY_ALREADY_SONG_ID + " desc", null);
        return convertUtil(cursor);
    }

    public List<MusicSmallEntity> rowQueryDataList() {
        // Without an ORDER BY, the rows come back in whatever order SQLite chooses.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        return convertUtil(cursor);
    }

    public void setDataTop(String id, MusicSmallEntity musicSmallEntity) {
        // Changes the caller's entity before writing, for example top_sum 3 becomes 4. If id is
        // null, the entity is still changed but nothing is stored.
        musicSmallEntity.setTop_sum(musicSmallEntity.getTop_sum() + 1);
        // The current time makes this row sort first in queryDataList.
        musicSmallEntity.setSong_time(System.currentTimeMillis());
        // Writes by song_id through updateData(String); its row count is not returned to the
        // caller.
        updateData(id, musicSmallEntity);
    }

    /**
     * 查询 将游标转 列表方法
     * @param cursor
     * @return
     */
    private List<MusicSmallEntity> convertUtil(Cursor cursor) {
        List<MusicSmallEntity> list = null;
        // The row count is taken once, and the loop below runs exactly that many times.
        int result_counts = cursor.getCount();
        // An empty result returns null rather than an empty list. The cursor is closed before returning.
        if (result_counts == 0 || !cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        list = new ArrayList<>();
        // Each pass reads the current row and then calls moveToNext; the loop is bounded by the
        // count, not by the return value of moveToNext.
        for (int i = 0; i < result_counts; i++) {
            MusicSmallEntity m = new MusicSmallEntity();
            // Columns are looked up by name, so the cursor must contain every one of them; both
            // the explicit projections and select * do.
            m.setCode(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_CODE)));
            m.setName(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_NAME)));
            m.setIs_pay(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_IS_PAY)));
            m.setIs_favorite(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_IS_FAVORITE)));
            m.setId(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_SONG_ID)));
            m.setAlbum(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_ALBUM)));
            m.setSinger(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_SINGER)));
            m.setPalyUrl(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_URL)));
            m.setPlayUrl2(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_URL2)));
            m.setDefaulttype(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_TYPE)));
            m.setMediaid(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_MEDIA_ID)));
            m.setYnfilename(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_FILE)));
            m.setSecondcode(cursor.getString(cursor.getColumnIndex(KEY_ALREADY_SONG_PLAY_DEFAULT_SEND_CODE)));
            // top_sum and song_time are read as long; every other field is read as a string.
            m.setTop_sum(cursor.getLong(cursor.getColumnIndex(KEY_ALREADY_SONG_TOP_SUM)));
            m.setSong_time(cursor.getLong(cursor.getColumnIndex(KEY_ALREADY_SONG_TIME)));
            m.setIsAlreadySong(cursor.getString(cursor.getColumnIndex(KEY_IS_ALREADY_SONG)));
            list.add(m);
            cursor.moveToNext();
        }
        // The cursor is closed here after the last row, just as the empty case closes it before
        // returning.
        cursor.close();
        return list;
    }

}
