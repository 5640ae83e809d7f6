/*
 * Thin static wrappers, each making a single Android framework call on a picture-in-picture
 * builder, a playback metrics builder or a view passed in by the caller.
 */
package app.player;

import android.app.PictureInPictureParams;
import android.media.metrics.PlaybackMetrics;
import android.view.View;

public final class PlatformCompat {
    public static PictureInPictureParams.Builder enableAutoEnterPip(PictureInPictureParams.Builder builder) {
        // Lets the activity enter picture-in-picture by itself when the user leaves it;
        // configureBuilder simply delegates here.
        return builder.setAutoEnterEnabled(true);
    }

    public static PictureInPictureParams.Builder configureBuilder(PictureInPictureParams.Builder builder) {
        return enableAutoEnterPip(builder);
    }

    /**
     * Records the number of video frames played in the metrics being built.
     */
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }

    public static void setReceiveContentMimeTypes(View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, /* listener= */ null);
    }
}
