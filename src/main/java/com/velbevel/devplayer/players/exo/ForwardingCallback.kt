package com.velbevel.devplayer.players.exo

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * This callback just passes information onto the wrapped player.
 */
internal class ForwardingCallback(player: Player) :
    TrackSelectionDialog.TrackSelectionListener {
    private val delegate: Player = player

    /**
     * Just pass it through...
     */
    override fun onTracksSelected(selectionBuilder: TrackSelectionParameters) {
        delegate.trackSelectionParameters = selectionBuilder
    }
}
