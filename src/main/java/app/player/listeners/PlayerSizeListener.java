package app.player.listeners;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import render.IRenderView;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps an IJKPlayerHelper's buffer percentage and video geometry in step with player callbacks.
 * On a size change it reads the new dimensions and sample aspect ratio from the player, passes
 * them to the render view and asks for a new layout. A zero width or height is stored but pushes
 * nothing to the view.
 */
public final class PlayerSizeListener implements IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener {
    public final IJKPlayerHelper playerHelper;

    public PlayerSizeListener(IJKPlayerHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Stored as reported by the player, with no range check.
        this$0.currentBufferPercentage = percent;
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height,
                                         int sarNum, int sarDen) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Values come from the player itself; the width, height and sar parameters of this
        // callback are not read.
        this$0.videoWidth = iMediaPlayer.getVideoWidth();
        this$0.videoHeight = iMediaPlayer.getVideoHeight();
        this$0.videoSarNum = iMediaPlayer.getVideoSarNum();
        this$0.videoSarDen = iMediaPlayer.getVideoSarDen();
        if (this$0.videoWidth == 0 || this$0.videoHeight == 0) {
            // Fields were already updated above, so a zero size still overwrites the previous
            // dimensions.
            return;
        }
        IRenderView renderView = this$0.renderView;
        if (renderView != null) {
            renderView.setVideoSize(this$0.videoWidth, this$0.videoHeight);
        }
        IRenderView renderView2 = this$0.renderView;
        if (renderView2 != null) {
            renderView2.setVideoSampleAspectRatio(this$0.videoSarNum, this$0.videoSarDen);
        }
        // Requested even if renderView is null, as long as both dimensions are non-zero.
        this$0.requestLayout();
    }
}
