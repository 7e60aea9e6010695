/*
 * Reads and writes tuning values through a content provider, one integer per numeric key. Each
 * getter runs a query and each setter an update. The echo methods first query key 11 to choose
 * their key, so they cost two round trips.
 */
package com.garlelin.puremic.aidl.client.tuning;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.garlelin.puremic.aidl.client.util.PuremicLog;

public class ProviderTuning implements TuningApi {
    private final ContentResolver resolver;

    public ProviderTuning(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Type 1 selects the effect table and any other type selects the micInfo table. The key
     * travels as the only projection entry, so key 5 becomes {"5"}, and the answer is read from
     * the first row's value column. A null cursor yields 0.
     */
    private int queryValue(int type, int key) {
        int value = 0;
        Uri uri;
        if (type == 1) {
            uri = Uri.parse("content://com.garlelin.tuning/effect");
        } else {
            uri = Uri.parse("content://com.garlelin.tuning/micInfo");
        }
        Cursor cursor = this.resolver.query(uri, new String[]{"" + key}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        cursor.moveToNext();
        value = cursor.getInt(cursor.getColumnIndex("value"));
        cursor.close();
        return value;
    }

    /**
     * Sends the key and the new value as ContentValues with no selection. The returned row count
     * is ignored by every setter here.
     */
    private int updateValue(int type, int key, int value) {
        Uri uri;
        if (type == 1) {
            uri = Uri.parse("content://com.garlelin.tuning/effect");
        } else {
            uri = Uri.parse("content://com.garlelin.tuning/micInfo");
        }
        ContentValues values = new ContentValues();
        values.put("key", Integer.valueOf(key));
        values.put("value", Integer.valueOf(value));
        return this.resolver.update(uri, values, null, null);
    }

    @Override
    public int getVoiceMode() {
        PuremicLog.log("ProviderTuning getVoiceMode");
        return queryValue(1, 10);
    }

    @Override
    public void setVoiceMode(int mode) {
        PuremicLog.log("ProviderTuning setVoiceMode: " + mode);
        updateValue(1, 9, mode);
    }

    @Override
    public int getReverbMode() {
        PuremicLog.log("ProviderTuning getReverbMode");
        return queryValue(1, 8);
    }

    @Override
    public void setReverbMode(int mode) {
        PuremicLog.log("ProviderTuning setReverbMode: " + mode);
        updateValue(1, 7, mode);
    }

    @Override
    public int getVolume() {
        PuremicLog.log("ProviderTuning getVolume");
        return queryValue(1, 5);
    }

    @Override
    public void setVolume(int value) {
        PuremicLog.log("ProviderTuning setVolume: " + value);
        updateValue(1, 1, value);
    }

    @Override
    public int getVolumeMax() {
        PuremicLog.log("ProviderTuning getVolumeMax");
        return queryValue(1, 3);
    }

    @Override
    public void setEcho(int value) {
        PuremicLog.log("ProviderTuning setEcho: " + value);
        // Advanced effect support switches the echo key from 2 to 256. getEcho and getEchoMax
        // switch their keys the same way, from 6 to 257 and from 4 to 274.
        updateValue(1, isSupportAdvanceEffect() ? 256 : 2, value);
    }

    @Override
    public boolean isSupportAdvanceEffect() {
        int value = queryValue(1, 11);
        PuremicLog.log("isSupportAdvanceEffect: " + value);
        // Only a stored 1 counts as support, so the 0 returned for a null cursor reads as
        // unsupported.
        return value == 1;
    }

    @Override
    public int getEcho() {
        PuremicLog.log("ProviderTuning getEcho");
        return queryValue(1, isSupportAdvanceEffect() ? 257 : 6);
    }

    @Override
    public int getEchoMax() {
        PuremicLog.log("ProviderTuning getEchoMax");
        return queryValue(1, isSupportAdvanceEffect() ? 274 : 4);
    }

    @Override
    public int getMicStatus() {
        int value = queryValue(2, 100);
        PuremicLog.log("getMicStatus: " + value);
        return value;
    }

    /**
     * Probe used by FallbackTuning: it queries the effect table for key 5 and only checks whether
     * a cursor comes back, closing it either way.
     */
    public boolean hasProvider() {
        Uri uri = Uri.parse("content://com.garlelin.tuning/effect");
        Cursor cursor = this.resolver.query(uri, new String[]{"" + 5}, null, null, null);
        try {
            return cursor != null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
