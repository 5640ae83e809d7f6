package app.player.listeners;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import render.IRenderView;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Receives prepare and seek-complete callbacks from the IJK media player for an IJKPlayerHelper.
 * On prepare it records the state and video size, forwards the event to the helper's own listener,
 * applies a pending seek, and then decides whether to start, wait for the surface, or show
 * controls. The decision uses the helper's targetState and the render view's resize rule.
 */
public final class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {
    public final IJKPlayerHelper playerHelper;

    public PlayerPreparedListener(IJKPlayerHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        System.currentTimeMillis();

        // Set before the outer listener runs, so that listener already sees the new state.
        this$0.currentState = 2;

        IMediaPlayer.OnPreparedListener onPreparedListener = this$0.onPreparedListener;
        if (onPreparedListener != null) {
            // Passes the helper's stored player rather than the mp argument.
            onPreparedListener.onPrepared(this$0.mediaPlayer);
        }

        this$0.videoWidth = mp.getVideoWidth();
        this$0.videoHeight = mp.getVideoHeight();

        int seekToPosition = this$0.seekWhenPrepared;
        if (seekToPosition != 0) {
            // seekWhenPrepared is not cleared here, so this value stays until the helper changes
            // it.
            this$0.seekTo(seekToPosition);
        }

        if (this$0.videoWidth == 0 || this$0.videoHeight == 0) {
            // Without video dimensions nothing is laid out and playback starts directly when
            // targetState is 3.
            if (this$0.targetState == 3) {
                this$0.start();
            }
            return;
        }

        IRenderView renderView = this$0.renderView;
        if (renderView != null) {
            renderView.setVideoSize(this$0.videoWidth, this$0.videoHeight);
            renderView.setVideoSampleAspectRatio(this$0.videoSarNum, this$0.videoSarDen);

            // If the view needs a resize and the surface does not yet match the video, for example
            // a 1280x720 surface for 1920x1080 video, this returns without starting. Any start is
            // then left to code that runs once the surface is resized.
            if (renderView.shouldWaitForResize() && (this$0.surfaceWidth != this$0.videoWidth || this$0.surfaceHeight != this$0.videoHeight)) {
                return;
            }

            if (this$0.targetState == 3) {
                this$0.start();
            } else if (!this$0.isPlaying() && (seekToPosition != 0 || this$0.getCurrentPosition() > 0)) {
                this$0.showControls();
            }
        }
    }

    @Override
    public final void onSeekComplete(IMediaPlayer iMediaPlayer) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        System.currentTimeMillis();
    }
}
