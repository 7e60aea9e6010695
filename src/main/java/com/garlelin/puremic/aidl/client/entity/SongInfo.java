/*
 * Holds one song and sends it in one of two forms. As a Parcelable, it writes and reads id,
 * songName, singer and url in that order. As a string map, parseToMap produces it. The public
 * constructor sets only the first three fields, so url stays null until setUrl is called.
 */
package com.garlelin.puremic.aidl.client.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A song of the order list as the player sees it: id, name, singer and play URL. parseToMap gives
 * the form IPmSongService sends, keyed by the field names.
 */
public class SongInfo implements Parcelable {

    private String id;

    private String songName;

    private String singer;

    private String url;

    public SongInfo(String id, String songName, String singer) {
        this.id = id;
        this.songName = songName;
        this.singer = singer;
    }

    protected SongInfo(Parcel in) {
        id = in.readString();
        songName = in.readString();
        singer = in.readString();
        // url is read last, in the same position writeToParcel gives it.
        url = in.readString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Unset fields are sent as empty strings, not left out.
     */
    public Map<String, String> parseToMap() {
        // Keys are the field names. For example, new SongInfo("7", "A", null) without setUrl maps
        // to id "7", songName "A", and empty strings for singer and url. The map carries no field
        // order.
        Map<String, String> map = new HashMap<>();
        map.put("id", id == null ? "" : id);
        map.put("songName", songName == null ? "" : songName);
        map.put("singer", singer == null ? "" : singer);
        map.put("url", url == null ? "" : url);
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(songName);
        dest.writeString(singer);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
