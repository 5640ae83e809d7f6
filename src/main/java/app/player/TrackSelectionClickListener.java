package app.player;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.velbevel.devplayer.players.exo.ExoPlayerController;
import com.velbevel.devplayer.players.exo.TrackSelectionDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class TrackSelectionClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;
    public final Object primary;
    public final Object secondary;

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
                if (activity.playerBinding != null) {
                    View view = activity.playerBinding.rootView;
                    Snackbar.make(view, String.valueOf(audioList.get(which)) + " Selected",
                            3000).show();
                }
                o8.f_2 trackSelector = activity.trackSelector;
                o8.f_2.c_2.a_2 builder = trackSelector.g();
                builder.p(1, false);
                String language = (String) audioTrack.get(which);
                if (language == null) {
                    builder.n(new String[0]);
                } else {
                    builder.n(new String[]{language});
                }
                trackSelector.n(new o8.f_2.c_2(builder));
                return;
            }
            default: {
                o8.l_2 trackSelectionParameters = (o8.l_2) target;
                TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) primary;
                TrackSelectionDialog.TrackSelectionListener trackSelectionListener =
                        (TrackSelectionDialog.TrackSelectionListener) secondary;
                o8.l_2.a_2 builder = trackSelectionParameters.b();
                int size = TrackSelectionDialog.supportedTrackTypes.size();
                for (int i = 0; i < size; i++) {
                    Integer trackType = TrackSelectionDialog.supportedTrackTypes.get(i);
                    SparseArray<TrackSelectionDialog.TrackTypeSelection> selections =
                            trackSelectionDialog.trackTypeSelections;
                    TrackSelectionDialog.TrackTypeSelection selection = selections.get(trackType);
                    builder.i(trackType, selection != null && selection.isDisabled);
                    builder.c(trackType);
                    Map overrides = selection != null && selection.overrides != null
                            ? selection.overrides : sc.r_2.a;
                    for (o8.k_2 override : (Collection<o8.k_2>) overrides.values()) {
                        builder.a(override);
                    }
                }
                o8.l_2 parameters = builder.b();
                trackSelectionListener.onTracksSelected(parameters);
                return;
            }
        }
    }
}
