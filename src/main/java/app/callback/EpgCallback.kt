package app.callback

/** Shows the now/next guide of a channel (EpgLoader.bindListing / bindExternalListing / showNoProgress). */
interface EpgCallback {
    fun updateProgress(position: Int)

    fun updateCurrentProgramTime(programTime: String)

    fun updateCurrentProgramName(programName: String)

    fun updateNextProgramTime(programTime: String)

    fun updateNextProgramName(programName: String)

    // The names EpgLoader calls them by
    fun setProgress(position: Int) = updateProgress(position)
    fun setNowTime(programTime: String) = updateCurrentProgramTime(programTime)
    fun setNowTitle(programName: String) = updateCurrentProgramName(programName)
    fun setNextTime(programTime: String) = updateNextProgramTime(programTime)
    fun setNextTitle(programName: String) = updateNextProgramName(programName)
}
