package app.player.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.RadioGroup;

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;

import app.database.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a choice in the subtitle track dialog. A normal track id is saved under
 * "selected_subtitle_id", subtitles are marked enabled and the track is selected. The off ids save
 * -1, mark subtitles disabled and deselect the track index given at construction. Unlike the audio
 * listener, the playback position is not restored. The dialog closes half a second later either
 * way.
 */
public final class SubtitleTrackListener implements RadioGroup.OnCheckedChangeListener {
    public final IJKPlayerHelper playerHelper;
    public final int trackIndex;
    public final Dialog dialog;

    public SubtitleTrackListener(IJKPlayerHelper playerHelper, int trackIndex, Dialog dialog) {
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
            // The id and the enable flag are written and applied in two separate edits, so they
            // land one after the other.
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putInt("selected_subtitle_id", checkedId);
                editor.apply();
            }
            SharedPreferences.Editor editor2 = AppPreferences.editor;
            if (editor2 != null) {
                editor2.putBoolean("subTitleEnable", true);
                editor2.apply();
            }
            // The checked radio id is passed directly as the track index.
            this$0.selectTrack(checkedId);

        } else {
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putInt("selected_subtitle_id", -1);
                editor.apply();
            }
            SharedPreferences.Editor editor2 = AppPreferences.editor;
            if (editor2 != null) {
                editor2.putBoolean("subTitleEnable", false);
                editor2.apply();
            }
            // Uses the index captured at construction, not the checked id.
            this$0.deselectTrack(this.trackIndex);
        }

        // The delay lets the new selection show before the dialog closes; the Handler uses the
        // calling thread's looper.
        new Handler().postDelayed(dialog::dismiss, 500L);
    }
}
