/*
 * Passes IJK media player events on to the helper. On completion it sets the helper's current and
 * target state to 5, tells the player control, and then calls any completion listener set on the
 * helper. Timed-text events drive the subtitle view. A null cue hides the view. Any other cue is
 * shown after a fixed set of style tags is removed from its text, at the font size stored in
 * preferences.
 */
package app.player.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import app.database.AppPreferences;
import com.velbevel.devplayer.players.exo.PlayerControl;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public final class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnTimedTextListener {
    public final IJKPlayerHelper playerHelper;

    public PlayerCompletionListener(IJKPlayerHelper playerHelper) {
        this.playerHelper = playerHelper;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both states are set before the callbacks below, so code they reach already sees the new
        // state.
        this$0.currentState = 5;
        this$0.targetState = 5;

        PlayerControl playerControl = this$0.playerControl;
        if (playerControl != null) {
            playerControl.onPlaybackEnded();
        }

        IMediaPlayer.OnCompletionListener onCompletionListener = this$0.onCompletionListener;
        if (onCompletionListener != null) {
            // The outer listener gets the helper's own mediaPlayer, not the iMediaPlayer argument
            // passed in here.
            onCompletionListener.onCompletion(this$0.mediaPlayer);
        }
    }

    @Override
    public final void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null cue only hides the view and leaves its old text in place.
        if (ijkTimedText == null) {
            View view = this$0.subtitleDisplay;
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Tags are matched literally, so a cue "{\b1}Hi{\b0}" becomes "Hi", while any other tag
        // stays in the text.
        String text = ijkTimedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text.text");
        // Strip bold, italic and color style tags from the subtitle text
        String replace = text
                .replace("{\\b1}", "")
                .replace("{\\b0}", "")
                .replace("{\\i1}", "")
                .replace("{\\i0}", "")
                .replace("{\\c}", "");
        try {
            TextView textView = this$0.subtitleDisplay;
            if (textView != null) {
                SharedPreferences prefs = AppPreferences.prefs;
                // Unit 2 is scaled pixels. If preferences are not loaded or hold no
                // subtitleFontSize, the size is 20. A failure here is only logged, so the text is
                // still shown.
                textView.setTextSize(2, prefs != null ? prefs.getInt("subtitleFontSize", 20) : 20);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        View view2 = this$0.subtitleDisplay;
        if (view2 != null) {
            // Visibility is set again on each cue because an earlier null cue may have hidden the
            // view.
            view2.setVisibility(View.VISIBLE);
        }
        TextView textView2 = this$0.subtitleDisplay;
        if (textView2 != null) {
            textView2.setText(replace);
        }
    }
}
