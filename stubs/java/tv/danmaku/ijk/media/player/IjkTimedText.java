// Stand-in for the IJK player library (tv.danmaku.ijk.media.player, ijkplayer-java), which is not
// served by the Maven registry here: a subtitle text as the player hands it to OnTimedTextListener.
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private final Rect mTextBounds;
    private final String mTextChars;

    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    public String getText() {
        return mTextChars;
    }
}
