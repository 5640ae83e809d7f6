/*
 * Timer task that moves the controller's activity task to the background, then ends the process
 * with status 1.
 */
package com.velbevel.devplayer.players.exo

import java.util.TimerTask
import kotlin.system.exitProcess

class ExitTask constructor(
    private val controller: ExoPlayerController
) : TimerTask() {
    override fun run() {
        controller.activity.moveTaskToBack(true)
        exitProcess(1)
    }
}
