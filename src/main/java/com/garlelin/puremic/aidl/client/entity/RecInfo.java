/*
 * Moves a recording's details across binder. writeToParcel writes id, recUrl, songName and singer,
 * then the three ints, then param, and the parcel constructor reads them back in exactly that
 * order. Adding or reordering a field therefore means changing both methods together. The setters
 * fill an instance before it is sent, and CREATOR rebuilds instances and arrays on the receiving
 * side.
 */
package com.garlelin.puremic.aidl.client.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recording the player made: its id and file URL, the song it was sung to (name and singer),
 * when it started, how long it is, its score and the player's extra parameter text.
 */
public class RecInfo implements Parcelable {

    private String id;

    private String recUrl;

    private String songName;

    private String singer;

    private int beforeRecordTime;

    private int duration;

    private int score;

    private String param;

    public RecInfo() {
    }

    protected RecInfo(Parcel in) {
        id = in.readString();
        recUrl = in.readString();
        songName = in.readString();
        singer = in.readString();
        // A parcel does not tag its values, so reading an int where a string was written would
        // shift every later field.
        beforeRecordTime = in.readInt();
        duration = in.readInt();
        score = in.readInt();
        // param is last on both sides and may be null, because writeString accepts null and
        // readString returns it.
        param = in.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecUrl(String recUrl) {
        this.recUrl = recUrl;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setBeforeRecordTime(int beforeRecordTime) {
        this.beforeRecordTime = beforeRecordTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recUrl);
        dest.writeString(songName);
        dest.writeString(singer);
        dest.writeInt(beforeRecordTime);
        dest.writeInt(duration);
        dest.writeInt(score);
        dest.writeString(param);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecInfo> CREATOR = new Creator<RecInfo>() {
        @Override
        public RecInfo createFromParcel(Parcel in) {
            return new RecInfo(in);
        }

        @Override
        public RecInfo[] newArray(int size) {
            return new RecInfo[size];
        }
    };
}
