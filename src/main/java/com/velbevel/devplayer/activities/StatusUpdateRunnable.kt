package com.velbevel.devplayer.activities

/** Shows the current import step of [ImportM3uActivity] (its view model's currentStep) on the UI thread. */
class StatusUpdateRunnable(
    val type: Int,
    val activity: ImportM3uActivity,
    val text: String
) : Runnable {
    override fun run() {
        when (type) {
            // The step title replaces the "downloading file" line
            4 -> activity.binding.loadingText.text = text
        }
    }
}
