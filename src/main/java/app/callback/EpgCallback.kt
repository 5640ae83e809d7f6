package app.callback

/** Shows the now/next guide of a channel (EpgLoader.bindListing / bindExternalListing / showNoProgress). */
interface EpgCallback {
    fun updateProgress(position: Int)

    fun updateCurrentProgramTime(programTime: String)

    fun updateCurrentProgramName(programName: String)

    fun updateNextProgramTime(programTime: String)

    fun updateNextProgramName(programName: String)
}
