package app.interfaces

/** Answer of the app-update check (VersionObserver): the newest version and whether it is newer than this one. */
interface VersionCallback {
    /**
     * version is the newest one found, even when updateAvailable is false.
     */
    fun onVersionResult(version: String, updateAvailable: Boolean)
}
