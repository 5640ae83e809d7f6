/*
 * Handles a yes/no confirmation. On true it releases players unless the default player is active,
 * resets shared player state, and finishes with a fade. False does nothing.
 */
package com.velbevel.devplayer.players.exo

import com.altvmobile.xtream.R

class ConfirmFinishHandler(private val activity: BaseExoPlayerActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        when {
            it -> {
                if (!BaseExoPlayerActivity.isDefaultPlayer) {
                    activity.releasePlayers()
                }

                BaseExoPlayerActivity.PlayerStateReset.reset()
                activity.run {
                    overridePendingTransition(
                        R.anim.fade_out,
                        R.anim.fade_in
                    )
                    finish()
                }
            }
        }
    }
}
