// Stand-in for the IJK player library (tv.danmaku.ijk.media.player.misc, ijkplayer-java), which is
// not served by the Maven registry here: the format of a track (ITrackInfo.getFormat()). The app
// only checks its type, so no members.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
}
