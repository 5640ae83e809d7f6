package com.velbevel.devplayer.players.exo

import i6.l1_2
import i6.p_2
import o8.l_2

/**
 * This callback just passes information onto the wrapped player.
 */
internal class ForwardingCallback(player: p_2) :
    CastDialogHelper.Callback {
    private val delegate: l1_2 = player

    /**
     * Just pass it through...
     */
    override fun onSelectionChanged(selectionBuilder: l_2) {
        delegate.F(selectionBuilder)
    }
}
