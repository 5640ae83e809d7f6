package app.callback

/** Shows the programme now on air in a channel row (EpgLoader.loadProgram). */
interface ProgressCallback {
    fun setProgress(progress: Int)

    fun setProgramName(programName: String)

    // The name EpgLoader calls it by
    fun setTitle(title: String) = setProgramName(title)
}
