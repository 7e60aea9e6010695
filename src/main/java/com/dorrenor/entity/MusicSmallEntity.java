/*
 * Mutable per-song record that pairs server-supplied text fields, such as ids, codes, names, URLs
 * and type flags, with client-side state for focus, selection, current playback and download
 * progress. It only stores values: every setter assigns and every getter returns the field, with
 * no checks, conversion or derived values. Unset fields keep Java defaults: null for String and
 * Long, false for boolean, and 0.0 for float.
 */
package com.dorrenor.entity;

public class MusicSmallEntity extends BaseSearchListEntity {
    /**
     * Field-based JSON mapping reads and writes this value under the key palyUrl, the same
     * spelling its accessors getPalyUrl and setPalyUrl use.
     */
    private String palyUrl;
    private String playUrl2;
    private String secondcode;
    private String id;
    private String code;
    /**
     * Yes/no style flags such as this one and is_pay are kept as Strings, so callers compare text
     * and must handle null; no conversion to boolean happens here.
     */
    private String is_favorite;
    private String name;
    private String singer;
    private String mediaid;
    private String is_pay;
    private String ynfilename;
    private String album;
    private String singer_type;
    private String area_type;
    private String version_type;
    private String songimg;
    private String ishost;
    private String singer_alias;
    private String video_versionl;
    /**
     * Boxed Long, so it stays null until set; assigning getTop_sum() to a long on a fresh object
     * throws NullPointerException during unboxing, and song_time behaves the same way.
     */
    private Long top_sum;
    private Long song_time;//时长 nullable
    /**
     * Held as text, so any numeric ordering or arithmetic is up to the caller.
     */
    private String num;
    private boolean isRequestFocus;//是否要获取焦点
    private boolean isShowAlreadySong;//是否显示已点歌曲标志
    /**
     * Unlike the boolean isShowAlreadySong, this marker is a String, and its accessors keep the
     * full name as getIsAlreadySong and setIsAlreadySong.
     */
    private String isAlreadySong;
    private String defaulttype;
    /**
     * The three download flags are independent; nothing here keeps them consistent, so a record
     * can be both queued and finished unless callers clear one when setting another.
     */
    private boolean isDownloadQueue;
    private boolean isDownloadFinish;
    private boolean isHaveDownload;
    /**
     * The explicit false matches the default that the other booleans get implicitly.
     */
    private boolean isCurrentPlay = false;
    /**
     * Speed is stored as preformatted text, while progress is a raw float.
     */
    private String downloadSpeed;
    private float downloadProgress;

    /**
     * For boolean fields named isX the accessors are isX() and setX(), so a getter-based mapper
     * sees the property currentPlay while a field-based one sees isCurrentPlay.
     */
    public boolean isCurrentPlay() {
        return isCurrentPlay;
    }

    public void setCurrentPlay(boolean currentPlay) {
        isCurrentPlay = currentPlay;
    }

    public boolean isRequestFocus() {
        return isRequestFocus;
    }

    public void setRequestFocus(boolean requestFocus) {
        isRequestFocus = requestFocus;
    }

    public boolean isHaveDownload() {
        return isHaveDownload;
    }

    public void setHaveDownload(boolean haveDownload) {
        isHaveDownload = haveDownload;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isShowAlreadySong() {
        return isShowAlreadySong;
    }

    public void setShowAlreadySong(boolean showAlreadySong) {
        isShowAlreadySong = showAlreadySong;
    }

    public String getIsAlreadySong() {
        return isAlreadySong;
    }

    public void setIsAlreadySong(String isAlreadySong) {
        this.isAlreadySong = isAlreadySong;
    }

    public String getSinger_type() {
        return singer_type;
    }

    public void setSinger_type(String singer_type) {
        this.singer_type = singer_type;
    }

    public String getArea_type() {
        return area_type;
    }

    public void setArea_type(String area_type) {
        this.area_type = area_type;
    }

    public String getVersion_type() {
        return version_type;
    }

    public void setVersion_type(String version_type) {
        this.version_type = version_type;
    }

    public String getSongimg() {
        return songimg;
    }

    public void setSongimg(String songimg) {
        this.songimg = songimg;
    }

    public String getIshost() {
        return ishost;
    }

    public void setIshost(String ishost) {
        this.ishost = ishost;
    }

    public String getSinger_alias() {
        return singer_alias;
    }

    public void setSinger_alias(String singer_alias) {
        this.singer_alias = singer_alias;
    }

    public String getVideo_versionl() {
        return video_versionl;
    }

    public void setVideo_versionl(String video_versionl) {
        this.video_versionl = video_versionl;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Stores any float as given with no clamping, so the expected range is whatever callers and
     * readers agree on.
     */
    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public boolean isDownloadQueue() {
        return isDownloadQueue;
    }

    public void setDownloadQueue(boolean downloadQueue) {
        isDownloadQueue = downloadQueue;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Long getTop_sum() {
        return top_sum;
    }

    public void setTop_sum(Long top_sum) {
        this.top_sum = top_sum;
    }

    /**
     * May return null, since the field is a boxed Long that is never initialised here.
     */
    public Long getSong_time() {
        return song_time;
    }

    public void setSong_time(Long song_time) {
        this.song_time = song_time;
    }

    public String getPalyUrl() {
        return palyUrl;
    }

    public void setPalyUrl(String palyUrl) {
        this.palyUrl = palyUrl;
    }

    public String getPlayUrl2() {
        return playUrl2;
    }

    public void setPlayUrl2(String playUrl2) {
        this.playUrl2 = playUrl2;
    }

    public String getDefaulttype() {
        return defaulttype;
    }

    public void setDefaulttype(String defaulttype) {
        this.defaulttype = defaulttype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }

    public String getYnfilename() {
        return ynfilename;
    }

    public void setYnfilename(String ynfilename) {
        this.ynfilename = ynfilename;
    }

    public String getSecondcode() {
        return secondcode;
    }

    public void setSecondcode(String secondcode) {
        this.secondcode = secondcode;
    }
}
