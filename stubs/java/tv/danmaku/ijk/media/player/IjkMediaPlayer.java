// Stand-in for the IJK player library (tv.danmaku.ijk.media.player, ijkplayer-java), which is not
// served by the Maven registry here. No native code and no decoding or rendering: it keeps the
// player's state (data source, options, prepared/playing/paused, position, listeners) and, like the
// real player, reports "prepared" and "seek complete" asynchronously on the main Looper, so the
// app's player code runs through. It knows no tracks, so getTrackInfo() is empty, the video size is
// 0x0, the duration 0 and the position stays where it was put.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public final class IjkMediaPlayer implements IMediaPlayer {
    private static int sLogLevel;

    private final Handler mEventHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> mOptions = new HashMap<>();

    private String mDataSource;
    private IMediaDataSource mMediaDataSource;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private boolean mScreenOnWhilePlaying;
    private int mAudioStreamType;
    private float mSpeed = 1.0f;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mPosition;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnTimedTextListener mOnTimedTextListener;

    public IjkMediaPlayer() {
    }

    public static void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * The library hands each option to its native player; here options are only recorded, and only
     * start-on-prepared is ever read back.
     */
    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        // The library changes the playback rate; this stub only stores it.
        mSpeed = speed;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mSurfaceHolder = sh;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDataSource = uri.toString();
        mMediaDataSource = null;
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        // The library's native player pulls bytes through readAt() and getSize(); this stub only
        // keeps the source and never reads from it.
        mMediaDataSource = mediaDataSource;
        mDataSource = null;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (mDataSource == null && mMediaDataSource == null) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        mEventHandler.post(() -> {
            mPrepared = true;
            // ijkplayer's "start-on-prepared" player option (category 4) defaults to 1
            Object startOnPrepared = mOptions.get("4:start-on-prepared");
            mPlaying = !(startOnPrepared instanceof Long) || (Long) startOnPrepared != 0L;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        if (mPrepared) {
            mPlaying = true;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        mPlaying = false;
        mPrepared = false;
    }

    @Override
    public void pause() throws IllegalStateException {
        mPlaying = false;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // The library also keeps the screen on through the surface holder while playing; this stub
        // only stores the flag.
        mScreenOnWhilePlaying = screenOn;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        mPosition = Math.max(0L, msec);
        mEventHandler.post(() -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return mPosition;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnTimedTextListener = null;
    }

    @Override
    public void reset() {
        mEventHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
        mMediaDataSource = null;
        mSurfaceHolder = null;
        mPrepared = false;
        mPlaying = false;
        mPosition = 0L;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mAudioStreamType = streamtype;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    // No tracks are known (see getTrackInfo), so there is none to select or deselect.
    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * This listener and the buffering, video-size, error, info and timed-text ones are stored but
     * never called, whereas the library fires them as playback runs, ends or fails.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
    }
}
