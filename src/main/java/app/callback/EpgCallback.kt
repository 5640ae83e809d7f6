package app.callback

/** Shows the now/next guide of a channel (EpgLoader.bindListing / bindExternalListing / showNoProgress). */
interface EpgCallback {
    /**
     * Implementers supply only the five update methods; every alias below forwards to one of them.
     */
    fun updateProgress(position: Int)

    fun updateCurrentProgramTime(programTime: String)

    fun updateCurrentProgramName(programName: String)

    fun updateNextProgramTime(programTime: String)

    fun updateNextProgramName(programName: String)

    // The same under the names the live player calls them by
    fun setProgress(position: Int) = updateProgress(position)
    fun setCurrentProgram(programName: String) = updateCurrentProgramName(programName)
    /**
     * setCurrentTime and setNowTime both end in updateCurrentProgramTime, so either caller updates
     * the same view.
     */
    fun setCurrentTime(programTime: String) = updateCurrentProgramTime(programTime)
    fun setNextProgram(programName: String) = updateNextProgramName(programName)
    fun setNextTime(programTime: String) = updateNextProgramTime(programTime)
    // The names EpgLoader calls them by
    fun setNowTime(programTime: String) = updateCurrentProgramTime(programTime)
    fun setNowTitle(programName: String) = updateCurrentProgramName(programName)
    fun setNextTitle(programName: String) = updateNextProgramName(programName)
}
