// Stand-in for the IJK player library (tv.danmaku.ijk.media.player.misc, ijkplayer-java), which is
// not served by the Maven registry here. The real class wraps the native stream metadata; the app
// only checks a track's format against this type, and the stand-in player reports no tracks.
package tv.danmaku.ijk.media.player.misc;

public class IjkMediaFormat implements IMediaFormat {
}
