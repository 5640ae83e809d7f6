package app.player.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.RadioGroup;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import app.database.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Reacts to a choice in the audio track dialog. A normal track id is saved under
 * "selected_audio_id", selected on the player, and playback is sent back to where it was before
 * the switch. The off ids save -1 and deselect the track index given at construction. Either way
 * the dialog closes half a second later.
 */
public final class AudioTrackListener implements RadioGroup.OnCheckedChangeListener {
    public final IJKPlayerHelper playerHelper;
    public final int trackIndex;
    public final Dialog dialog;

    public AudioTrackListener(IJKPlayerHelper playerHelper, int trackIndex, Dialog dialog) {
        this.playerHelper = playerHelper;
        this.trackIndex = trackIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        IJKPlayerHelper this$0 = this.playerHelper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // Ids 111 and 11111111 stand for turning the track off
        if (!(checkedId == 111 || checkedId == 11111111)) {
            // The radio button id is used directly as the track index for both the preference and
            // selectTrack.
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putInt("selected_audio_id", checkedId);
                editor.apply();
            }

            IMediaPlayer iMediaPlayer = this$0.mediaPlayer;
            // Throws if the helper has no media player, so a track can only be switched once
            // playback exists.
            Intrinsics.checkNotNull(iMediaPlayer);

            // The position is read before selectTrack so the seek below can return playback to the
            // same point after the switch. It is narrowed to int, then turned back into a long
            // through a string.
            int currentPosition = (int) iMediaPlayer.getCurrentPosition();

            this$0.selectTrack(checkedId);
            IMediaPlayer iMediaPlayer2 = this$0.mediaPlayer;
            if (iMediaPlayer2 != null) {
                iMediaPlayer2.seekTo(Long.parseLong(String.valueOf(currentPosition)));
            }

        } else {
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putInt("selected_audio_id", -1);
                editor.apply();
            }

            // Uses the index captured when the listener was made, not the checked id.
            this$0.deselectTrack(this.trackIndex);
        }

        // new Handler() binds to the calling thread's looper; the short delay lets the checked
        // state show before the dialog closes.
        new Handler().postDelayed(dialog::dismiss, 500L);
    }
}
