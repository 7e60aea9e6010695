// A stand-in for ijkplayer's misc.ITrackInfo, which no registry serves. Track types are MediaPlayer's.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int MEDIA_TRACK_TYPE_UNKNOWN = 0;

    int getTrackType();
}
