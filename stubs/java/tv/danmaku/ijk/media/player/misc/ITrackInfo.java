// Stand-in for the IJK player library (tv.danmaku.ijk.media.player.misc, ijkplayer-java), which is
// not served by the Maven registry here: the description of one stream of the opened media.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    IMediaFormat getFormat();

    String getLanguage();

    int getTrackType();

    String getInfoInline();
}
