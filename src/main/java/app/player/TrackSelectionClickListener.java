/*
 * Handles a click in a track-choice dialog in one of two ways, picked by the type code. Code 0
 * updates the player's track selector so the chosen audio language becomes preferred. Any other
 * code rebuilds track selection parameters from the dialog's per-type choices and passes them to a
 * listener. The three object fields are cast to different types on each path, so the constructor
 * arguments must match the code.
 */
package app.player;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import com.google.android.exoplayer2.C;

public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;
    public final Object primary;
    public final Object secondary;

    /**
     * For type 0, target is the ExoPlayerController, primary the language list and secondary the
     * label list; otherwise target is the starting TrackSelectionParameters, primary the
     * TrackSelectionDialog and secondary its TrackSelectionListener.
     */
    public TrackSelectionClickListener(Object target, Object primary, Object secondary, int type) {
        this.type = type;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                ExoPlayerController activity = (ExoPlayerController) target;
                ArrayList audioTrack = (ArrayList) primary;
                ArrayList audioList = (ArrayList) secondary;
                // The Snackbar is skipped when the binding is null, but the selection still goes
                // ahead.
                if (activity.playerBinding != null) {
                    View view = activity.playerBinding.rootView;
                    // which indexes both lists, so labels and languages must be in the same order;
                    // the message stays for 3000 ms.
                    Snackbar.make(view, String.valueOf(audioList.get(which)) + " Selected",
                            3000).show();
                }
                DefaultTrackSelector trackSelector = activity.trackSelector;
                DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
                // Re-enables audio in case it was disabled, otherwise the new language preference
                // would not take effect.
                builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                String language = (String) audioTrack.get(which);
                // A null entry or the literal string "null" clears the preference; e.g. languages
                // ["en", null] with which 1 sets an empty list.
                if (language == null || language.equals("null")) {
                    builder.setPreferredAudioLanguages(new String[0]);
                } else {
                    builder.setPreferredAudioLanguages(new String[]{language});
                }
                trackSelector.setParameters(builder.build());
                return;
            }
            default: {
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) target;
                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) primary;
                TrackSelectionDialog.TrackSelectionListener trackSelectionListener =
                        (TrackSelectionDialog.TrackSelectionListener) secondary;
                TrackSelectionParameters.Builder builder = trackSelectionParameters.buildUpon();
                int size = TrackSelectionDialog.supportedTrackTypes.size();
                // Rebuilds each supported track type from scratch: its disabled flag first, then
                // its overrides.
                for (int i = 0; i < size; i++) {
                    Integer trackType = TrackSelectionDialog.supportedTrackTypes.get(i);
                    SparseArray<TrackSelectionDialog.TrackTypeSelection> selections =
                            trackSelectionDialog.trackTypeSelections;
                    TrackSelectionDialog.TrackTypeSelection selection = selections.get(trackType);
                    // A type with no entry in the dialog's selections is left enabled.
                    builder.setTrackTypeDisabled(trackType, selection != null && selection.isDisabled);
                    // Drops this type's overrides carried over from the starting parameters, so
                    // only the dialog's choices remain.
                    builder.clearOverridesOfType(trackType);
                    // A missing selection or a null override map adds nothing, leaving the type
                    // without overrides.
                    Map overrides = selection != null && selection.overrides != null
                            ? selection.overrides : Collections.emptyMap();
                    for (TrackSelectionOverride override : (Collection<TrackSelectionOverride>) overrides.values()) {
                        builder.addOverride(override);
                    }
                }
                TrackSelectionParameters parameters = builder.build();
                // The result is only passed to the listener; nothing here applies it to a player.
                trackSelectionListener.onTracksSelected(parameters);
                return;
            }
        }
    }
}
