// Stand-in for the IJK player library (tv.danmaku.ijk.media.player.misc, ijkplayer-java), which is
// not served by the Maven registry here: a source of media bytes given to IMediaPlayer.setDataSource
// (the app's FileMediaDataSource implements it).
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
