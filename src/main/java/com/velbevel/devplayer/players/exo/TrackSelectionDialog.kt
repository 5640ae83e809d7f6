/*
 * A DialogFragment for picking the video, audio and text tracks of an ExoPlayer Player. A factory
 * fills trackTypeSelections with one TrackTypeSelection for each supported type that has groups,
 * seeded from the current TrackSelectionParameters. onCreateDialog builds one TrackSelectionView
 * per entry, and each view writes the user's changes back into its TrackTypeSelection. OK runs
 * onClickListener, Cancel just closes, and any dismissal is passed on to onDismissListener.
 */
package com.velbevel.devplayer.players.exo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.player.TrackSelectionClickListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.TrackSelectionView

/**
 * The ExoPlayer engine's track dialog (after ExoPlayer's demo TrackSelectionDialog): one
 * TrackSelectionView for each of video, audio and text; OK applies the choices
 * (TrackSelectionClickListener) to the player's track selection parameters.
 */
class TrackSelectionDialog : DialogFragment() {

    /** What the user picked for one track type. */
    class TrackTypeSelection(
        @JvmField var isDisabled: Boolean,
        @JvmField var overrides: Map<TrackGroup, TrackSelectionOverride>
    ) : TrackSelectionView.TrackSelectionListener {
        /**
         * TrackSelectionView calls this on each change, so the fields hold what the view shows at
         * the moment OK is pressed.
         */
        override fun onTrackSelectionChanged(isDisabled: Boolean, overrides: Map<TrackGroup, TrackSelectionOverride>) {
            this.isDisabled = isDisabled
            this.overrides = overrides
        }
    }

    /** Gets the parameters built from the dialog when OK is pressed. */
    interface TrackSelectionListener {
        fun onTracksSelected(trackSelectionParameters: TrackSelectionParameters)
    }

    /**
     * Keyed by track type. SparseArray keeps its keys sorted, so the sections appear in the order
     * of the C.TRACK_TYPE constants, not in the order of supportedTrackTypes.
     */
    @JvmField val trackTypeSelections = SparseArray<TrackTypeSelection>()
    @JvmField var onClickListener: DialogInterface.OnClickListener? = null
    @JvmField var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Set only by createForTracksAndParameters; a dialog made any other way has no tracks and no
     * sections.
     */
    private var tracks: Tracks = Tracks.EMPTY
    private var titleId = 0

    companion object {
        @JvmField
        val supportedTrackTypes: List<Int> = listOf(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT)

        @JvmStatic
        fun willHaveContent(player: Player): Boolean = willHaveContent(player.currentTracks)

        @JvmStatic
        fun willHaveContent(tracks: Tracks): Boolean =
            tracks.groups.any { supportedTrackTypes.contains(it.type) }

        // The choices go straight to the player
        @JvmStatic
        fun createForPlayer(player: Player, onDismissListener: DialogInterface.OnDismissListener): TrackSelectionDialog =
            createForTracksAndParameters(
                player.currentTracks,
                player.trackSelectionParameters,
                ForwardingCallback(player),
                onDismissListener
            )

        @JvmStatic
        fun createForTracksAndParameters(
            tracks: Tracks,
            trackSelectionParameters: TrackSelectionParameters,
            trackSelectionListener: TrackSelectionListener,
            onDismissListener: DialogInterface.OnDismissListener
        ): TrackSelectionDialog {
            val dialog = TrackSelectionDialog()
            dialog.tracks = tracks
            // The title is the video track-selection string, whatever types are shown.
            dialog.titleId = com.altvmobile.xtream.R.string.exo_track_selection_title_video
            for (trackType in supportedTrackTypes) {
                // A type with no group gets no entry and so no section.
                if (tracks.groups.none { it.type == trackType }) continue
                dialog.trackTypeSelections.put(
                    trackType,
                    TrackTypeSelection(
                        trackSelectionParameters.disabledTrackTypes.contains(trackType),
                        trackSelectionParameters.overrides
                    )
                )
            }
            // The OK listener is given the starting parameters, this dialog and the listener that
            // receives the result.
            dialog.onClickListener =
                TrackSelectionClickListener(trackSelectionParameters, dialog, trackSelectionListener, 1)
            dialog.onDismissListener = onDismissListener
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        for (i in 0 until trackTypeSelections.size()) {
            val trackType = trackTypeSelections.keyAt(i)
            val selection = trackTypeSelections.valueAt(i)
            val header = TextView(context)
            // Only the three supported types can be keys, so else covers text.
            header.text = when (trackType) {
                C.TRACK_TYPE_VIDEO -> "Video"
                C.TRACK_TYPE_AUDIO -> "Audio"
                else -> "Text"
            }
            column.addView(header)
            val view = TrackSelectionView(context)
            // The disable option lets a whole type be switched off. With multiple and adaptive
            // selections turned off, at most one track per type can be picked.
            view.setShowDisableOption(true)
            view.setAllowMultipleOverrides(false)
            view.setAllowAdaptiveSelections(false)
            // Only groups of this type are shown. The null comparator leaves the tracks in the
            // order given, and selection is the listener that records each change.
            view.init(
                tracks.groups.filter { it.type == trackType },
                selection.isDisabled,
                selection.overrides,
                null,
                selection
            )
            column.addView(view)
        }
        val scroll = ScrollView(context)
        scroll.addView(column)
        return AlertDialog.Builder(context)
            .setTitle(titleId)
            .setView(scroll)
            .setPositiveButton(android.R.string.ok, onClickListener)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs after OK, after Cancel and after a back press alike.
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
